/*
 * Produces Resources whose font scale is pinned to 1, and tints drawables. It takes
 * DisplayScaleUtil.baseDensity as the reference density and reapplies the 360-width density to any
 * configuration context it creates.
 */
package com.nearme.widget.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

/**
 * 字体大小变化造成的 Drawable 缩放问题
 */
public class DrawableFontUtil {

    public static void tintDrawable(Drawable drawable, int color) {
        if (drawable != null) {
            // mutate keeps the color filter from spreading to other drawables that share the same
            // constant state.
            drawable.mutate();
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * 返回 fontScale 固定为 1 的 Resources
     */
    public static Resources getUnscaledResources(Context context, Resources originResources) {
        Resources resources = originResources;
        try {
            Configuration configuration = originResources.getConfiguration();
            DisplayMetrics displayMetrics = originResources.getDisplayMetrics();
            // Uses the pre-adjustment density when DisplayScaleUtil has recorded one, otherwise
            // the current density.
            float density = DisplayScaleUtil.baseDensity > 0.0F ? DisplayScaleUtil.baseDensity : displayMetrics.density;
            if (displayMetrics != null && (configuration.fontScale != 1 || displayMetrics.scaledDensity != density *1)) {
                configuration.fontScale = 1;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    // On API 17 and above a separate configuration context supplies the returned
                    // Resources; earlier versions update originResources in place.
                    Context configurationContext = context.createConfigurationContext(configuration);
                    // 新建的 context 需要重新按基准宽度设置 density
                    DisplayScaleUtil.resetDensityForOrientation(configurationContext);
                    resources = configurationContext.getResources();
                    displayMetrics.scaledDensity = density * configuration.fontScale;
                } else {
                    displayMetrics.scaledDensity = density * 1;
                    originResources.updateConfiguration(configuration, displayMetrics);
                }
            }
        } catch (Exception e) {
            // 异常仅记录日志
            if (!TextUtils.isEmpty(e.getMessage())) {
                Log.w("FontNoScale", e.getMessage());
            }
        }
        // Returns originResources unchanged when nothing needed adjusting or an exception was
        // caught.
        return resources;
    }
}
