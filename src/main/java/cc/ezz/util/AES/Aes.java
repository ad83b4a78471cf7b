/*
 * AES in CBC mode with PKCS5 padding. getCipher builds the key and the IV from the same UTF-8
 * bytes of key, so both encrypt and decrypt need the same key string. Ciphertext travels as
 * single-line Base64.
 */
package cc.ezz.util.AES;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding 加解密,密钥和向量都是key的16个字节,密文为Base64(不换行)
 */
public class Aes {

	private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

	/**
	 * 加密
	 * @param key 16位密钥
	 * @param content 明文
	 * @return Base64密文
	 * @throws Exception
	 */
	public static String encrypt(String key, String content) throws Exception {
		Cipher cipher = getCipher(Cipher.ENCRYPT_MODE, key);
		// Padding rounds up to whole 16-byte blocks; for example, a 5-byte text gives 16 cipher
		// bytes, which become 24 Base64 characters.
		byte[] encrypted = cipher.doFinal(content.getBytes("UTF-8"));
		return Base64.encodeToString(encrypted, Base64.NO_WRAP);
	}

	/**
	 * 解密
	 * @param key 16位密钥
	 * @param content Base64密文
	 * @return 明文
	 * @throws Exception 密文不是Base64或解密失败时抛出
	 */
	public static String decrypt(String key, String content) throws Exception {
		Cipher cipher = getCipher(Cipher.DECRYPT_MODE, key);
		// A wrong key or altered ciphertext usually fails the padding check and throws, rather
		// than returning garbage.
		byte[] decrypted = cipher.doFinal(Base64.decode(content, Base64.NO_WRAP));
		return new String(decrypted, "UTF-8");
	}

	private static Cipher getCipher(int mode, String key) throws Exception {
		// The IV must be exactly 16 bytes, so the key must encode to 16 UTF-8 bytes; a
		// 16-character key that contains a multi-byte character makes init throw.
		byte[] raw = key.getBytes("UTF-8");
		SecretKeySpec keySpec = new SecretKeySpec(raw, "AES");
		IvParameterSpec iv = new IvParameterSpec(raw);
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(mode, keySpec, iv);
		return cipher;
	}
}
