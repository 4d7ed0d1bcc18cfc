/*
 * Exposes one system flag value in a mutable static field; both branches of the initializer assign
 * the same number.
 */
package compat.reflect;

import android.os.Build;

import support.AshmemSupport;

public class WindowFlagsCompat {
    public static int systemFlags = 0;

    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q  && AshmemSupport.isSupported()) {
            systemFlags = 268435456;
        } else {
            systemFlags = 268435456;
        }
    }

}
