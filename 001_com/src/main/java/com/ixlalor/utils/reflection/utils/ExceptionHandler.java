package com.ixlalor.utils.reflection.utils;

import android.util.Log;

/**
 * What the reflection helpers do with a failed lookup or call: it is logged and the helper
 * carries on with its empty result.
 */
public class ExceptionHandler {

    private static final String TAG = "Reflection";

    public static void handle(Exception e) {
        Log.w(TAG, "reflection failed: " + e);
    }
}
