/*
 * Reads a whole file bundled in the app's assets into one String, taking up to 1024 chars per read
 * through a UTF-8 reader.
 */
package cc.ezz.util;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * 读取assets下的文件
 */
public class ReadFile {

	/**
	 * 读取assets下文件的全部内容(UTF-8)
	 * @param context
	 * @param fileName assets下的文件名
	 * @return
	 * @throws IOException
	 */
	public static String readFileContent(Context context, String fileName) throws IOException {
		// If the asset is missing, open throws before the try, so there is nothing to close.
		InputStream in = context.getAssets().open(fileName);
		InputStreamReader reader = new InputStreamReader(in, "UTF-8");
		StringBuffer sb = new StringBuffer();
		try {
			char[] buffer = new char[1024];
			int len;
			while ((len = reader.read(buffer)) != -1) {
				sb.append(buffer, 0, len);
			}
		} finally {
			// Closing the reader also closes the asset stream, even when a read throws.
			reader.close();
		}
		return sb.toString();
	}
}
