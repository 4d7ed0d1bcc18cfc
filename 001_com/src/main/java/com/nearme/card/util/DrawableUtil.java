package com.nearme.card.util;

import android.content.Context;

import com.nearme.widget.util.DisplayUtil;

/**
 * The size helpers under the name that the card views use (the display helpers, and dip2px, the
 * same as dpToPx).
 */
public class DrawableUtil extends DisplayUtil {

    public static int dip2px(Context context, float dp) {
        return dpToPx(context, dp);
    }
}
