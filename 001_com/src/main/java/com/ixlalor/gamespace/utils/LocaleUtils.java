package com.ixlalor.gamespace.utils;

import java.util.Locale;

/**
 * The language the app is shown in.
 */
public class LocaleUtils {

    /** The default locale as language_COUNTRY, e.g. en_US. */
    public static String getLocaleString() {
        return Locale.getDefault().toString();
    }
}
