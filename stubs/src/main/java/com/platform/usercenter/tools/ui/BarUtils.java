package com.platform.usercenter.tools.ui;

import android.content.res.Resources;

/**
 * Stand-in for the account SDK's bar tool (not served by a public registry). It answers the
 * status bar's height from the platform's own "status_bar_height" dimension, 0 where there is none.
 */
public class BarUtils {
    public static int getStatusBarHeight() {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
