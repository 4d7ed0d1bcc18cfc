package com.nearme.widget.util;

/**
 * Whether a theme (a skin over the app's own colours) is in use. The loading views tint their
 * ring from it: with a theme the main colour's light variant, without one a faint copy of the
 * given colour. The app has no theme system, so no theme is ever in use.
 */
public class ThemeUtils {

    public static boolean isThemeEnabled() {
        return false;
    }
}
