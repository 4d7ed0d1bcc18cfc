/*
 * Delegates dark-mode checks for a context and a view's force-dark permission to NearDarkModeUtil,
 * so callers depend only on this class.
 */
package com.nearme.widget.util;

import android.content.Context;
import android.view.View;

import com.heytap.nearx.uikit.utils.NearDarkModeUtil;

public class DarkModeUtil {

    public static boolean isDarkMode(Context context) {
        return NearDarkModeUtil.isNightMode(context);
    }

    public static void setViewDarkMode(View view, boolean darkMode) {
        NearDarkModeUtil.setForceDarkAllowed(view, darkMode);
    }
}
