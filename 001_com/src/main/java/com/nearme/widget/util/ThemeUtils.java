package com.nearme.widget.util;

/**
 * Whether a theme (a skin over the app's own colours) is in use. The loading views tint their
 * ring from it: with a theme the main colour's light variant, without one a faint copy of the
 * given colour.
 */
public class ThemeUtils {

    private static volatile boolean sThemeEnabled;

    public static boolean isThemeEnabled() {
        return sThemeEnabled;
    }

    public static void setThemeEnabled(boolean enabled) {
        sThemeEnabled = enabled;
    }
}
