package com.nearme.widget.util;

import android.content.Context;

/**
 * The display and colour helpers under the name that the top bar uses; dip2px is dpToPx.
 */
public class UIUtil extends ColorUtils {

    public static int dip2px(Context context, float dp) {
        return dpToPx(context, dp);
    }
}
