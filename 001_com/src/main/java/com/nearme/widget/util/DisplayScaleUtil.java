/*
 * Rescales the app's shared DisplayMetrics so that 360 density units span the screen's base edge.
 * The first call to applyDensityForOrientation saves the untouched density in baseDensity.
 * restoreDensity later writes that value back, and DrawableFontUtil reads it as its reference.
 * resetDensityForOrientation takes the orientation from the current configuration and hands it on.
 */
package com.nearme.widget.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class DisplayScaleUtil {

    /**
     * Stays at -1 until the first density change, so restoreDensity does nothing before then.
     */
    public static float baseDensity = -1;
    // 以宽度作为基础比例，调整Density
    private static final int BASE_WIDTH = 360;
    private static int cachedWidthPixels = -1;

    /**
     * 当前context 是否为 夜间模式
     * @return true : 为夜间模式
     */
    public static boolean isNightModeContext(Context context) {
        // Returns false for any context that does not implement NightModeAware.
        return context instanceof NightModeAware && ((NightModeAware) context).isNightMode();
    }

    public static void restoreDensity(Context context) {
        if (baseDensity <= 0.0F) {
            return;
        }
        final DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        displayMetrics.density = baseDensity;
        // densityDpi is kept in step with density by scaling the 160 dpi baseline.
        displayMetrics.densityDpi = (int) (baseDensity * DisplayMetrics.DENSITY_DEFAULT);
    }

    /**
     * 按当前屏幕方向重置 Density
     */
    public static void resetDensityForOrientation(Context context) {
        final Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        final int orientation = configuration.orientation;
        applyDensityForOrientation(context, orientation);
    }

    /**
     * 以 360 宽为基准调整 density
     */
    public static void applyDensityForOrientation(Context context, int orientation) {
        if (context == null) {
            return;
        }
        final Resources resources = context.getResources();
        final DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        // Captured only once, so later calls never replace the original density with an already
        // adjusted one.
        if (baseDensity <= 0.0f) {
            baseDensity = displayMetrics.density;
        }
        int currentWidth;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            currentWidth = displayMetrics.widthPixels;
        } else {
            // 非竖屏时取真实屏幕高度作为宽度基准
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (windowManager != null) {
                DisplayMetrics real = new DisplayMetrics();
                windowManager.getDefaultDisplay().getRealMetrics(real);
                currentWidth = real.heightPixels;
            } else {
                currentWidth = -1;
            }
            if (currentWidth == -1) {
                // Falls back to the app's own height in pixels when no WindowManager is available.
                currentWidth = displayMetrics.heightPixels;
            }
        }

        // Example: 1080 px gives 1080 / 360 = 3.0, so density becomes 3.0 and densityDpi becomes
        // 480.
        float targetDensity = currentWidth / (BASE_WIDTH * 1f);
        displayMetrics.density = targetDensity;
        displayMetrics.densityDpi = (int) (targetDensity * DisplayMetrics.DENSITY_DEFAULT);
    }
}
