package com.cocos.vs.core.utils;

import android.content.Context;

/**
 * Converts sizes given in dp to pixels of the screen.
 */
public class DisplayUtils {
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
