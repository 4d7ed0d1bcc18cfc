package com.nearme.widget.util;

/**
 * Whether the app draws under a transparent status bar (immersive): where the platform and the
 * vendor OS support it, the same check as the navigation bar colour.
 */
public class StatusBarUtil {

    public static boolean isImmersiveEnabled() {
        return OsVersionUtil.supportsBrandCompat();
    }
}
