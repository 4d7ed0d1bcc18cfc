/*
 * Encrypts a string with a Base64-encoded key and returns the ciphertext as lowercase hex.
 * decodeBase64 supplies the cipher name, and bytesToHex formats the output. No state is kept
 * between calls.
 */
package com.ixlalor.gamespace.utils;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtils {

    /**
     * Returns null for null or empty input. Invalid Base64 text makes the decoder throw
     * IllegalArgumentException, which is not caught here.
     */
    private static String decodeBase64(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }

        String result = null;

        try {
            byte[] decode = Base64.getDecoder().decode(str);
            result = new String(decode, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Reads two hex digits per byte, so an odd-length string drops its last digit; "0aff" gives
     * {10, -1}.
     */
    private static byte[] hexToBytes(String str) {
        int len = str.length() / 2;
        byte[] result = new byte[len];
        for (int i = 0; i < len; i++) {
            result[i] = Integer.valueOf(str.substring(2 * i, 2 * i + 2), 16).byteValue();
        }
        return result;
    }

    private static String bytesToHex(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return "";
        }
        StringBuilder buf = new StringBuilder(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            // The shift keeps the sign, but masking with 0x0f leaves only the high nibble, so byte
            // 0xAB (-85) gives 10 then 11, written "ab".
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
        // getBytes() uses the platform default charset, so non-ASCII plaintext is encoded by that
        // charset. The cipher name carries no mode or padding, so the provider's defaults apply.
        byte[] encrypted = cipher.doFinal(strToEncrypt.getBytes());

        return bytesToHex(encrypted);
    }
}
