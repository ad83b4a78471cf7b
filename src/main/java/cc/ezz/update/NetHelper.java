/*
 * Performs one blocking HTTP GET, decodes the response body as UTF-8 and returns it whole. The
 * connection is closed whatever the outcome.
 */
package cc.ezz.update;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 网络请求
 */
public class NetHelper {

	/**
	 * GET请求,返回内容(UTF-8)
	 * @param url
	 * @return
	 * @throws Exception
	 */
	public static String httpStringGet(String url) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setRequestMethod("GET");
		try {
			// For an HTTP error status, getInputStream throws instead of returning the error body,
			// so the caller gets an exception, not text.
			InputStream in = conn.getInputStream();
			InputStreamReader reader = new InputStreamReader(in, "UTF-8");
			StringBuffer sb = new StringBuffer();
			char[] buffer = new char[1024];
			int len;
			while ((len = reader.read(buffer)) != -1) {
				// Only the len characters just read are appended, so a short final chunk does not
				// repeat stale buffer contents.
				sb.append(buffer, 0, len);
			}
			reader.close();
			return sb.toString();
		} finally {
			conn.disconnect();
		}
	}
}
