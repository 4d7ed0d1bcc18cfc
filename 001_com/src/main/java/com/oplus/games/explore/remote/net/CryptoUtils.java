/*
 * Hex, MD5, AES and RSA-signing helpers, all static and stateless. Hex strings connect them:
 * aesEncrypt returns its ciphertext hex-encoded, and signRsaSha1 takes its PKCS#8 private key as
 * hex, which hexToBytes decodes.
 */
package com.oplus.games.explore.remote.net;

import android.util.Base64;

import com.oplus.games.core.utils.StringDecoder;

import java.io.UnsupportedEncodingException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtils {

    private static final String ALGORITHM_RSA = "RSA";
    public static final String CHARSET_UTF8 = "UTF-8";
    /**
     * Each byte is masked to the range 0 to 255 and padded to two lowercase digits, so 0x0F gives
     * "0f"; an empty array gives "" and a null array throws.
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuilder md5StrBuff = new StringBuilder(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            if ((bytes[i] & 0xFF) < 16) {
                md5StrBuff.append("0");
            }
            md5StrBuff.append(Long.toString(bytes[i] & 0xFF, 16));
        }
        return md5StrBuff.toString();
    }
    private static String encodeHex(byte[] bytes) {
        if (null != bytes && bytes.length != 0) {
            StringBuilder buf = new StringBuilder(bytes.length * 2);
            for (int i = 0; i < bytes.length; ++i) {
                // Masking with 15 after the shift removes sign extension: byte 0xAB (-85) >> 4 is
                // -6, and -6 & 15 is 10, which gives 'a'; 0xAB & 15 then gives 'b'.
                buf.append("0123456789abcdef".charAt(bytes[i] >> 4 & 15));
                buf.append("0123456789abcdef".charAt(bytes[i] & 15));
            }

            return buf.toString();
        } else {
            return "";
        }
    }



    /**
     * The key is Base64 text of raw key bytes. The same decoded name serves both the key spec and
     * Cipher.getInstance, the content is encoded as UTF-8, and the result is hex via encodeHex.
     */
    public static String aesEncrypt(String key, String content) throws Exception {
        String algorithm = StringDecoder.decode("QUVT");
        byte[] keyBytes = Base64.decode(key, Base64.NO_WRAP);
        SecretKeySpec secretKey = new SecretKeySpec(keyBytes, algorithm);
        Cipher cipher = Cipher.getInstance(algorithm);
        // Mode 1 is Cipher.ENCRYPT_MODE.
        cipher.init(1, secretKey);
        byte[] encryptedBytes = cipher.doFinal(content.getBytes("UTF-8"));
        return encodeHex(encryptedBytes);
    }

    public static byte[] hexToBytes(String hex) {
        // Empty input returns null. Each pair of characters makes one byte, so "1a2f" gives {26,
        // 47}; an odd trailing character is dropped, and a non-hex character throws
        // NumberFormatException.
        if (hex.length() < 1) {
            return null;
        } else {
            byte[] result = new byte[hex.length() / 2];

            for(int i = 0; i < hex.length() / 2; ++i) {
                int high = Integer.parseInt(hex.substring(i * 2, i * 2 + 1), 16);
                int low = Integer.parseInt(hex.substring(i * 2 + 1, i * 2 + 2), 16);
                result[i] = (byte)(high * 16 + low);
            }

            return result;
        }
    }


    /**
     * Returns null for null input; otherwise returns the 32-character lowercase hex MD5 of the
     * UTF-8 bytes. Single-digit values get a leading zero, so 0x05 becomes "05".
     */
    public static String md5(String src) {
        byte[] md5Source;
        MessageDigest messageDigest;
        if (src == null) {
            return null;
        }
        try {
            messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.reset();
            md5Source = src.getBytes(CHARSET_UTF8);
            messageDigest.update(md5Source);
            byte[] finalcipherdata = messageDigest.digest();
            StringBuilder builder = new StringBuilder();
            for (byte cipher : finalcipherdata) {
                int value = cipher & 0xff;
                if (Integer.toHexString(value).length() == 1) {
                    builder.append("0");
                    builder.append(Integer.toHexString(value));
                } else {
                    builder.append(Integer.toHexString(value));
                }
            }
            return builder.toString();
        } catch (UnsupportedEncodingException | NoSuchAlgorithmException e) {
            // Both checked exceptions are rethrown as unchecked ones, so callers need no try
            // block.
            throw new RuntimeException("md5 encode error", e);
        }
    }

    /**
     * Signs data with SHA1withRSA using a PKCS#8 private key given as hex; any failure, a
     * malformed key included, comes back as a RuntimeException.
     */
    public static byte[] signRsaSha1(byte[] data, String hexPrivateKey) {
        Signature signature;
        try {
            byte[] keyBytes = hexToBytes(hexPrivateKey);
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(keyBytes);
            KeyFactory factory = KeyFactory.getInstance(ALGORITHM_RSA);
            PrivateKey privateKey = factory.generatePrivate(keySpec);
            signature = Signature.getInstance("SHA1withRSA");
            signature.initSign(privateKey);
            signature.update(data);
            return signature.sign();
        } catch (Exception e) {
            throw new RuntimeException("sign with rsa error", e);
        }
    }

}
