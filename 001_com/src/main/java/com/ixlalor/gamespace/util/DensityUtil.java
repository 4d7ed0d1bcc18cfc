package com.ixlalor.gamespace.util;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

/**
 * Display size helpers, and the guide's choices that depend on them.
 */
public class DensityUtil {

    /**
     * The second guide page shows its primary (longer) summary unless both the display size and
     * the font size are enlarged, in which case the shorter one is shown so the text still fits.
     */
    public static boolean showPrimaryGuideSummary(Context context) {
        return !(isLargeDisplay(context) && isLargeFont(context));
    }

    /**
     * The third guide page is shown on every device.
     */
    public static boolean showGuidePage3(Context context) {
        return true;
    }

    /**
     * The fourth guide page is shown on every device.
     */
    public static boolean showGuidePage4(Context context) {
        return true;
    }

    /**
     * True when the display size setting is above the device's stable density.
     */
    private static boolean isLargeDisplay(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        return configuration.densityDpi > DisplayMetrics.DENSITY_DEVICE_STABLE;
    }

    /**
     * True when the font size setting is above the default scale.
     */
    private static boolean isLargeFont(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        return configuration.fontScale > 1.0f;
    }
}
