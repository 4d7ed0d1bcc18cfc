package com.nearme.widget.theme;

/**
 * The app bar's style: the kit draws a divider line under the bar, which the bar behaviours fade
 * and widen as the content scrolls; the elevation style (a shadow instead of the line) is not
 * used by this app.
 */
public class AppBarStyleUtil {

    public static boolean useElevation() {
        return false;
    }
}
