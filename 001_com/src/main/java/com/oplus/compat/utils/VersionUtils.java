package com.oplus.compat.utils;

import android.os.Build;

public class VersionUtils {

    /**
     *  The current version is Android R or higher.
     */
    public static boolean isR() {
        // True on API 30 and every later level.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }
}
