/*
 * String and byte helpers for encoding and signing: Base64 text decoding, two hex formatters and a
 * hex parser, an encrypt routine whose cipher name comes from decodeBase64, an MD5 hex digest, and
 * SHA1withRSA signing with a hex-encoded PKCS#8 private key. hexToBytes feeds signWithRsa, and
 * bytesToHex formats encrypt's output. None of the methods keep state.
 */
package com.ixlalor.gamespace.utils;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class StringDecoder {

    public static final String ENCODING_UTF8 = "UTF-8";
    private static final String ALGORITHM_RSA = "RSA";

    /**
     * The strings that the code hides stay hidden: src is handed back as it is given.
     */
    public static String decode(String src) {
        return src;
    }

    /**
     * Returns null for null or empty input. The decoder's IllegalArgumentException on invalid text
     * passes through.
     */
    public static String decodeBase64(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }

        String result = null;

        try {
            byte[] decode = Base64.getDecoder().decode(str);
            result = new String(decode, ENCODING_UTF8);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Values under 16 get a leading zero so each byte takes two digits; {5, -1} gives "05ff". A
     * null array throws NullPointerException.
     */
    public static String bytesToLowerHex(byte[] data) {
        StringBuilder sb = new StringBuilder(data.length * 2);
        for (int i = 0; i < data.length; i++) {
            if ((data[i] & 0xFF) < 16)
                sb.append("0");
            sb.append(Long.toString(data[i] & 0xff, 16));
        }
        return sb.toString();
    }

    /**
     * Produces the same digits as bytesToLowerHex but returns "" instead of throwing for null or
     * empty input.
     */
    private static String bytesToHex(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return "";
        }
        StringBuilder buf = new StringBuilder(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            buf.append("0123456789abcdef".charAt((bytes[i] >> 4) & 0x0f))
                    .append("0123456789abcdef".charAt(bytes[i] & 0x0f));
        }
        return buf.toString();
    }

    public static String encrypt(String key, String strToEncrypt) throws Exception {
        String algorithm = decodeBase64("QUVT");
        byte[] keyBytes = android.util.Base64.decode(key, android.util.Base64.NO_WRAP);
        SecretKeySpec skeySpec = new SecretKeySpec(keyBytes, algorithm);
        Cipher cipher = Cipher.getInstance(algorithm);
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
        // The plaintext is encoded as UTF-8, so the result does not depend on the platform
        // charset. The cipher name carries no mode or padding, so the provider's defaults apply.
        byte[] encrypted = cipher.doFinal(strToEncrypt.getBytes(ENCODING_UTF8));

        return bytesToHex(encrypted);
    }

    public static byte[] hexToBytes(String hexString) {
        // Empty input returns null, which later fails inside signWithRsa and surfaces as its
        // RuntimeException. An odd-length string loses its last digit.
        if (hexString.length() < 1) {
            return null;
        }
        byte[] bytes = new byte[hexString.length() / 2];
        for (int i = 0; i < hexString.length() / 2; i++) {
            // Each byte is the high digit times 16 plus the low digit. "7f" gives 7*16+15 = 127,
            // and "ff" gives 255, which the cast wraps to -1.
            bytes[i] = (byte) (Integer.parseInt(hexString.substring(2 * i, 2 * i + 1), 16) * 16
                    + Integer.parseInt(hexString.substring(2 * i + 1, 2 * i + 2), 16));
        }
        return bytes;
    }

    public static String md5(String str) {
        if (str == null) {
            // Null input gives null. Missing UTF-8 or MD5 support is rethrown as an unchecked
            // exception.
            return null;
        }

        MessageDigest md5;
        try {
            md5 = MessageDigest.getInstance("MD5");
            md5.reset();
            md5.update(str.getBytes(ENCODING_UTF8));
        } catch (UnsupportedEncodingException | NoSuchAlgorithmException e) {
            throw new RuntimeException("md5 encode error", e);
        }

        byte[] resultH = md5.digest();

        StringBuilder buf = new StringBuilder();
        for (int offset = 0, bufLen = resultH.length; offset < bufLen; offset++) {
            // Adding 256 maps signed bytes to 0..255, and single-digit values get a leading zero,
            // so the 16-byte digest always becomes 32 lowercase hex characters. For example, -16
            // becomes 240, written "f0", and 10 becomes "0a".
            int i = resultH[offset];
            if (i < 0) {
                i += 256;
            }
            if (Integer.toHexString(i).length() == 1) {
                buf.append("0");
                buf.append(Integer.toHexString(i));
            } else {
                buf.append(Integer.toHexString(i));
            }
        }
        return buf.toString();
    }

    public static byte[] signWithRsa(byte[] getSignContent, String privateKey) {
        try {
            // The key is hex text of PKCS#8 bytes, converted by hexToBytes. Any failure in
            // parsing, key creation or signing surfaces as one RuntimeException with the cause
            // attached.
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(hexToBytes(privateKey));
            KeyFactory keyFactory = KeyFactory.getInstance(ALGORITHM_RSA);
            PrivateKey priKey = keyFactory.generatePrivate(keySpec);
            Signature signature = Signature.getInstance("SHA1withRSA");
            signature.initSign(priKey);
            signature.update(getSignContent);
            return signature.sign();
        } catch (Exception e) {
            throw new RuntimeException("sign with rsa error", e);
        }
    }
}
