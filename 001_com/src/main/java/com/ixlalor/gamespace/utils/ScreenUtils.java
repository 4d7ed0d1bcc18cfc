package com.ixlalor.gamespace.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * Sizes of the screen's parts.
 */
public class ScreenUtils {

    /** The platform's status bar height in pixels, 0 where it gives none. */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }
}
