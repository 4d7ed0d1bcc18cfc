/*
 * Decodes byte arrays as UTF-8 into static string constants, giving null for a null array or any
 * decoding failure.
 */
package com.heytap.miniplayer.video;

public class StringConstants {
    private static String decodeUtf8(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        try {
            return new String(bytes, "UTF-8");
        } catch (Throwable th) {
            return null;
        }
    }

    public static final String constantOne = decodeUtf8(new byte[]{});
    public static final String constantTwo = decodeUtf8(new byte[]{});
}
