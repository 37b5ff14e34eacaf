package com.mivara.jieshouji.control;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES encryption of the requests to the app's server, under the key the server shares.
 */
public class AesEncryptor {
	private static final String DEFAULT_KEY = "Jsj2014AppKey!#9";
	private static AesEncryptor instance;

	public static synchronized AesEncryptor getInstance() {
		if (instance == null) {
			instance = new AesEncryptor();
		}
		return instance;
	}

	/**
	 * @return the cipher text in Base64
	 */
	public String encryptWithDefaultKey(String text) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(DEFAULT_KEY.getBytes("UTF-8"), "AES"));
		return Base64.encodeToString(cipher.doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
	}
}
