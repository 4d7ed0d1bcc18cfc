/*
 * Encrypts a string with AES and returns the ciphertext as uppercase hex, the format
 * AESDecoder.toByte reads back. encrypt derives a 128-bit key from the key string's bytes through
 * a seeded SHA1PRNG generator. encryptByKey uses the Base64-decoded key bytes as they are. Both go
 * through the private cipher routine and toHex, and return null after printing the stack trace on
 * any failure.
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
 * 
 * 
 * AES加密
 * 
 * **************************************************************************
 * 
 * 本类加密方法分2种
 * 
 * 1:  encryptByKey 直接使用base64解码后的key加密
 * 
 * 2:  encrypt 以key为种子通过sha1prng生成密钥后加密
 * 
 * **************************************************************************
 * 
 * 
 */
public class AESEncoder {

	/**
	 * Digit table for appendHex, indexed by a nibble value from 0 to 15.
	 */
	private final static String HEX = "0123456789ABCDEF";

	public static byte[] base64Decode(String base64) {
		return TextUtils.isEmpty(base64) ? null : Base64.decode(base64, Base64.DEFAULT);
	}

	public static String base64Encode(byte[] data) {
		return new String(Base64.encode(data, Base64.DEFAULT));
	}

	public static String encrypt(String key, String need) {
		try {
			// Both the key seed and the plaintext are turned into bytes with the platform default
			// charset.
			return toHex(encrypt(getRawKey(key.getBytes()), need.getBytes()));
		} catch (Throwable e) {
			e.printStackTrace();
			return null;
		}
	}

	public static String encryptByKey(String key, String need) {
		try {
			// An empty key decodes to null, and SecretKeySpec then throws, so the result is null.
			return toHex(encrypt(base64Decode(key), need.getBytes()));
		} catch (Throwable e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * The generator is seeded before it produces anything, and AESDecoder has the same routine, so
	 * both sides can derive the key from one key string.
	 */
	private static byte[] getRawKey(byte[] seed) throws NoSuchAlgorithmException {
		KeyGenerator kgen = KeyGenerator.getInstance("AES");
		SecureRandom sr = SecureRandom.getInstance("SHA1PRNG");
		sr.setSeed(seed);
		kgen.init(128, sr);
		SecretKey skey = kgen.generateKey();
		byte[] raw = skey.getEncoded();
		return raw;
	}

	private static String toHex(byte[] buf) {
		// A null array gives an empty string rather than null.
		if (buf == null)
			return "";
		StringBuffer result = new StringBuffer(2 * buf.length);
		for (int i = 0; i < buf.length; i++) {
			appendHex(result, buf[i]);
		}
		return result.toString();
	}

	private static void appendHex(StringBuffer sb, byte b) {
		// The shift keeps sign bits, but the mask removes them, so -1 (0xFF) gives "FF" and 0x0A
		// gives "0A", always two characters per byte.
		sb.append(HEX.charAt((b >> 4) & 0x0f)).append(HEX.charAt(b & 0x0f));
	}

	private static byte[] encrypt(byte[] raw, byte[] clear) throws InvalidKeyException, NoSuchAlgorithmException,
			BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
		Cipher cipher = Cipher.getInstance("AES");
		cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
		byte[] encrypted = cipher.doFinal(clear);
		return encrypted;
	}
}
