/*
 * Decrypts hex-encoded AES ciphertext back into a string, with two ways to get the key. decrypt
 * derives a 128-bit key by seeding a SHA1PRNG generator with the key string's bytes, and
 * decryptByKey Base64-decodes the key string and uses those bytes directly. Both parse the hex
 * with toByte and run the private cipher routine. Any failure prints a stack trace and gives null.
 */
package com.nearme.common.util;

import android.text.TextUtils;
import android.util.Base64;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES解密
 */
public class AESDecoder {
	
	public static byte[] base64Decode(String base64) {
		// Empty or null input gives null rather than an empty array. In decryptByKey a null key
		// then makes SecretKeySpec throw, which ends as a null result.
		return TextUtils.isEmpty(base64) ? null : Base64.decode(base64, Base64.DEFAULT);
	}

	public static String base64Encode(byte[] data) {
		return new String(Base64.encode(data, Base64.DEFAULT));
	}

	public static String decrypt(String key, String encrypted) {
		try {
			// The seed is the key's default-charset bytes; AESEncoder.encrypt repeats these steps
			// so both sides can derive the key from the same string.
			byte[] rawKey = getRawKey(key.getBytes());
			byte[] en = toByte(encrypted);
			byte[] result = decrypt(rawKey, en);
			return new String(result);
		} catch (Throwable e) {
			e.printStackTrace();
			return null;
		}
	}

	public static String decryptByKey(String key, String encrypted) {
		try {
			byte[] en = toByte(encrypted);
			byte[] result = decrypt(base64Decode(key), en);
			return new String(result);
		} catch (Throwable e) {
			e.printStackTrace();
			return null;
		}
	}

	private static byte[] getRawKey(byte[] seed) throws NoSuchAlgorithmException {
		KeyGenerator kgen = KeyGenerator.getInstance("AES");
		SecureRandom sr = SecureRandom.getInstance("SHA1PRNG");
		sr.setSeed(seed);
		kgen.init(128, sr);
		SecretKey skey = kgen.generateKey();
		byte[] raw = skey.getEncoded();
		return raw;
	}

	public static byte[] toByte(String hexString) {
		// Two hex characters make each byte, and an odd last character is ignored, so "0aF" gives
		// one byte 0x0A. byteValue narrows values above 0x7F, so "ff" becomes -1. Non-hex text
		// throws NumberFormatException.
		int len = hexString.length() / 2;
		byte[] result = new byte[len];
		for(int i = 0; i < len; i++)
		result[i] = Integer.valueOf(hexString.substring(2 * i, 2 * i + 2), 16).byteValue();
		return result;
	}

	private static byte[] decrypt(byte[] raw, byte[] clear) throws InvalidKeyException, NoSuchAlgorithmException,
	BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
		// Mode and padding are the provider's defaults for "AES", so the encrypting side must
		// request the same transformation.
		Cipher cipher = Cipher.getInstance("AES");
		cipher.init(Cipher.DECRYPT_MODE, skeySpec);
		byte[] decrypted = cipher.doFinal(clear);
		return decrypted;
	}
}
