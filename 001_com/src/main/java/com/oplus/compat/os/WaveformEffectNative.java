/*
 * Exposes EFFECT_ALARM_NOTIFICATION, set once at class load from a static field that
 * WaveformEffectNativeOplusCompat reads by reflection.
 */
package com.oplus.compat.os;

import annotation.RequiresApi;

import android.os.Build;
import android.util.Log;

import app.annotation.MethodAnnotation;

public class WaveformEffectNative {
    private static final String TAG = "WaveformEffectNative";

    @RequiresApi(api = Build.VERSION_CODES.Q)
    public static int EFFECT_ALARM_NOTIFICATION;

    static {
        // The check is equality, not a range. On any other SDK level the field keeps its default
        // 0, and only an error is logged.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            EFFECT_ALARM_NOTIFICATION = (int) initForQ();
        } else {
            Log.e(TAG, "only support before Q");
        }
    }

    @MethodAnnotation
    private static Object initForQ() {
        return WaveformEffectNativeOplusCompat.initForQ();
    }
}
