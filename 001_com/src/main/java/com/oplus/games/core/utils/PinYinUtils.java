/*
 * Returns its argument unchanged, with no conversion, so null comes back as null.
 */
package com.oplus.games.core.utils;

public class PinYinUtils {
    public static String identity(String text) {
        return text;
    }
}
