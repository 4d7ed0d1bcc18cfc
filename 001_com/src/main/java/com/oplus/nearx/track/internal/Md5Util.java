/*
 * Computes lowercase hexadecimal MD5 hashes of strings using one shared MessageDigest built when
 * the class loads.
 */
package com.oplus.nearx.track.internal;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

class Md5Util {
    private static final String TAG = "MD5Util";

    private static final char[] HEX_DIGITS = {
            '0', '1', '2', '3',
            '4', '5', '6', '7',
            '8', '9', 'a', 'b',
            'c', 'd', 'e', 'f'
    };

    private static MessageDigest digest;

    static {
        MessageDigest mDigest = null;

        try {
            mDigest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            /* Ignore */
        }

        digest = mDigest;
    }

    private Md5Util() {
    }

    private static void appendHex(byte value, StringBuffer sb) {
        // Masking before the shift stops a negative byte from sign-extending. For 0xAB (-85), the
        // high nibble 0xA gives 'a' and the low nibble 0xB gives 'b'.
        char c0 = HEX_DIGITS[(value & 0xf0) >> 4];
        char c1 = HEX_DIGITS[value & 0x0f];

        sb.append(c0);
        sb.append(c1);
    }

    private static String toHex(byte[] bytes) {
        return toHexRange(bytes, 0, bytes.length);
    }

    /**
     * Writes two characters for each byte in bytes[offset, offset+length), so a 16-byte MD5 result
     * becomes 32 characters.
     */
    private static String toHexRange(byte[] bytes, int offset, int length) {
        StringBuffer sb = new StringBuffer(length * 2);
        int end = offset + length;

        for (int i = offset; i < end; i++) {
            appendHex(bytes[i], sb);
        }

        return sb.toString();
    }

    public static String md5(String content) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }

        // getBytes uses the platform default charset, so the same text can hash differently under
        // another default.
        return md5Bytes(content.getBytes());
    }

    /**
     * Access to the shared digest is synchronized, so concurrent calls do not mix input; digest()
     * resets it for the next call.
     */
    private static synchronized String md5Bytes(byte[] bytes) {
        digest.update(bytes);

        return toHex(digest.digest());
    }
}
