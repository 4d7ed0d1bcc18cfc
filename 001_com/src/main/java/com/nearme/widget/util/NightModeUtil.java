/*
 * Answers whether the app is in night mode from a lazily cached copy of the configuration's night
 * bits. That answer decides whether views are exempted from Android 10 force-dark.
 */
package com.nearme.widget.util;

import annotation.NonNull;

import android.content.res.Configuration;
import android.os.Build;
import android.util.Log;
import android.view.View;

import com.nearme.common.util.AppUtil;

public class NightModeUtil {
    /**
     * 缓存的 uiMode 夜间模式位，0 表示尚未读取
     */
    private static int cachedUiMode;

    public static boolean isNightMode() {
        // UI_MODE_NIGHT_UNDEFINED is also 0, so an undefined mode is read again on every call
        // rather than cached.
        if (cachedUiMode == 0) {
            cachedUiMode = AppUtil.getAppContext().getResources()
                    .getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        }
        return Configuration.UI_MODE_NIGHT_YES == cachedUiMode;
    }

    public static void setCachedUiMode(int uiMode) {
        // Pass the masked night bits: only UI_MODE_NIGHT_YES makes isNightMode true, and 0 forces
        // a fresh read.
        NightModeUtil.cachedUiMode = uiMode;
    }

    /**
     * 安卓10以上且处于夜间模式时，禁止对传入的 view 强制深色
     * @param viewArray 强制不进行算法处理的view
     */
    public static void disableForceDark(@NonNull View... viewArray) {
        try {
            // setForceDarkAllowed exists only from API 29, so older versions return before
            // touching any view.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                return;
            }
            if (NightModeUtil.isNightMode() && viewArray != null) {
                int length = viewArray.length;
                if (length > 0) {
                    for (int i = 0; i < length; i++) {
                        if (viewArray[i] != null) {
                            viewArray[i].setForceDarkAllowed(false);
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.i("gw", "nightModeAdjust: ");
        }
    }
}
