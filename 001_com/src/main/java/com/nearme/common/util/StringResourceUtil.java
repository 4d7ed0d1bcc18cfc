package com.nearme.common.util;

import android.content.Context;

/**
 * Reads string resources.
 */
public final class StringResourceUtil {
    private StringResourceUtil() {
    }

    public static String getString(Context context, int resId) {
        return context.getResources().getString(resId);
    }
}
