/*
 * Hashes a string's UTF-8 bytes with MD5 and writes the 16-byte digest as 32 lowercase hex
 * characters.
 */
package cc.ezz.util.AES;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5摘要
 */
public class MD5 {

	/**
	 * 字符串(UTF-8)的MD5,32位小写十六进制
	 * @param str
	 * @return
	 */
	public static String md5(String str) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] digest = md.digest(str.getBytes("UTF-8"));
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < digest.length; i++) {
				// Java bytes are signed, so the mask maps -1 to 255, which prints as "ff" instead
				// of a negative value.
				int b = digest[i] & 0xff;
				// Values below 16 get a leading zero, so 0x0a prints as "0a" and the output stays
				// 32 characters long.
				if (b < 0x10) {
					sb.append("0");
				}
				sb.append(Integer.toHexString(b));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			// The Java platform must provide MD5 and UTF-8, so these are wrapped as unchecked
			// exceptions and callers need not catch them.
			throw new RuntimeException(e);
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
	}
}
