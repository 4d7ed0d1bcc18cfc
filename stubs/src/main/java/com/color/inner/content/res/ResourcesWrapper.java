/*
 * Stand-in for the device vendor's framework class com.color.inner.content.res.ResourcesWrapper,
 * which only exists on the vendor's devices. The compat scale is the platform's compatibility
 * info's application scale; the vendor's theme-changed flag is kept here per Resources object.
 */
package com.color.inner.content.res;

import android.content.res.Resources;

import java.util.Map;
import java.util.WeakHashMap;

public class ResourcesWrapper {
    private static final Map<Resources, Boolean> THEME_CHANGED = new WeakHashMap<>();

    public static float getCompatApplicationScale(Resources resources) {
        return resources.getCompatibilityInfo().applicationScale;
    }

    public static synchronized boolean getThemeChanged(Resources resources) {
        Boolean changed = THEME_CHANGED.get(resources);
        return changed != null && changed;
    }

    public static synchronized void setIsThemeChanged(Resources resources, boolean changed) {
        THEME_CHANGED.put(resources, changed);
    }
}
