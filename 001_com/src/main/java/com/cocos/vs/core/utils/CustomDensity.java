/*
 * Rescales the density values in both the activity's and the application's DisplayMetrics so that
 * layouts treat the screen as 375 density units wide on any device. setCustomDensity computes the
 * new values from the activity's pixel width and writes them into both metric objects. The static
 * fields keep the last density applied and the font-scaled density, and a registered callback
 * refreshes the font-scaled density when the configuration changes.
 */
package com.cocos.vs.core.utils;

import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.annotation.NonNull;

public class CustomDensity {
    /**
     * Density written by the last successful call, and 0 until then. A later call returns early
     * when the activity's current density equals this value.
     */
    public static float targetDensityTag = 0;
    /**
     * System scaledDensity as read before rescaling. Its ratio to the system density carries the
     * user's font scale into the new scaledDensity.
     */
    public static float sNoncompatScaledDensity;


    public static void setCustomDensity(@NonNull final Context activity, @NonNull final Application application) {
        final DisplayMetrics appDisplayMetrics = activity.getResources().getDisplayMetrics();
        Log.i("setCustomDensity", "setCustomDensity_start:" + appDisplayMetrics.density + "__scaledDensity:" + appDisplayMetrics.scaledDensity + "__densityDpi:" + appDisplayMetrics.densityDpi + "__xdpi:" + appDisplayMetrics.xdpi);
        if (targetDensityTag == appDisplayMetrics.density) {//若已经适配过了，无需再继续执行
            return;
        }
        final float targetDensity = getStandardWidth();
        if (targetDensity <= 0) {
            return;
        }
        DisplayMetrics systemDisplayMetrics = application.getResources().getDisplayMetrics();
        final float systemDensity = systemDisplayMetrics.density;
        sNoncompatScaledDensity = systemDisplayMetrics.scaledDensity;
        // Each call that gets this far registers one more callback. The callback only refreshes
        // sNoncompatScaledDensity and does not reapply the metrics.
        application.registerComponentCallbacks(new ComponentCallbacks() {
            @Override
            public void onConfigurationChanged(Configuration newConfig) {
                //fontScale 是用户选择的字体大小，如果改变，scaleDensity就需要改变,
                if (newConfig != null && newConfig.fontScale > 0) {
                    sNoncompatScaledDensity = application.getResources().getDisplayMetrics().scaledDensity;
                }
            }
            @Override
            public void onLowMemory() {

            }
        });
        int heightPixels = appDisplayMetrics.heightPixels;
        int widthPixels = appDisplayMetrics.widthPixels;
        // Worked example: a width of 1080 px gives a density of 1080 / 375 = 2.88 and a densityDpi
        // of 160 * 2.88 = 460 after truncation. With a font scale of 1, where scaledDensity equals
        // density, scaledDensity also becomes 2.88.
        float newDensity = widthPixels / targetDensity;
        float newScaledDensity = (sNoncompatScaledDensity / systemDensity) * newDensity;
        int newDensityDpi = (int) (DisplayMetrics.DENSITY_DEFAULT * newDensity);
        float newXdpi = heightPixels * 1.0f / 2316 * 25.4f;
        systemDisplayMetrics.density = newDensity;
        systemDisplayMetrics.scaledDensity = newScaledDensity;
        systemDisplayMetrics.densityDpi = newDensityDpi;
        systemDisplayMetrics.xdpi = newXdpi;
        appDisplayMetrics.density = newDensity;
        appDisplayMetrics.scaledDensity = newScaledDensity;
        appDisplayMetrics.densityDpi = newDensityDpi;
        appDisplayMetrics.xdpi = newXdpi;
        targetDensityTag = newDensity;
        Log.i("setCustomDensity", "setCustomDensity_end:" + targetDensityTag + "__scaledDensity:" + newScaledDensity + "__densityDpi:" + appDisplayMetrics.densityDpi + "__xdpi:" + newXdpi);
    }

    /**
     * Returns 375.0, the target width in density units that setCustomDensity divides the pixel
     * width by.
     */
    public static float getStandardWidth() {
        return 1080 / 2.88f;
    }

}
