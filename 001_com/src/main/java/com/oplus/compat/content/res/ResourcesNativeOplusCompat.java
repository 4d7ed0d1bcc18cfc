/*
 * Static forwarders pass a Resources instance to ResourcesWrapper: two getters return the
 * wrapper's result typed as Object, and one setter passes a boolean theme-changed flag straight
 * through.
 */
package com.oplus.compat.content.res;

import android.content.res.Resources;

import com.color.inner.content.res.ResourcesWrapper;

public class ResourcesNativeOplusCompat {

    public static Object getCompatApplicationScaleForCompat(Resources receiver) {
        return ResourcesWrapper.getCompatApplicationScale(receiver);
    }

    public static Object getThemeChangedForCompat(Resources receiver) {
        return ResourcesWrapper.getThemeChanged(receiver);
    }

    public static void setIsThemeChangedForCompat(Resources receiver, boolean isThemeChanged) {
        ResourcesWrapper.setIsThemeChanged(receiver, isThemeChanged);
    }
}
