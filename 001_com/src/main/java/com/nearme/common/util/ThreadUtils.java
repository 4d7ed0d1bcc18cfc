package com.nearme.common.util;

import android.os.Looper;

public class ThreadUtils {

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
