/*
 * Helpers for ripple backgrounds. loadRippleDrawable inflates a drawable and, on API 21 and 22
 * only, passes a RippleDrawable to setRippleRadius. From API 23 setRippleRadius uses the public
 * setRadius, and on older levels it calls the hidden setMaxRadius by reflection.
 * setPressRippleBackground replaces a view's background with a NearPressRippleDrawable built from
 * the view's context and the radius.
 */
package com.heytap.nearx.uikit.utils;

import annotation.DrawableRes;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;

import java.lang.reflect.Method;

public class NearRippleDrawableUtil {

    public static Drawable loadRippleDrawable(Context context, @DrawableRes int resId, int radius) {
        Drawable drawable = AppCompatResources.getDrawable(context, resId);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.M && (drawable instanceof RippleDrawable)) {
            setRippleRadius((RippleDrawable) drawable, radius);
        }
        return drawable;
    }

    public static void setPressRippleBackground(View view, int radius) {
        // A null view makes this a no-op.
        if (view == null) {
            return;
        }
        NearPressRippleDrawable nearPressRippleDrawable = new NearPressRippleDrawable(view.getContext(), radius);
        view.setBackground(nearPressRippleDrawable);
    }

    public static void setRippleRadius(RippleDrawable rippleDrawable, int radius) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            rippleDrawable.setRadius(radius);
            return;
        }
        // Any lookup or invoke failure is swallowed, and the ripple keeps its default radius.
        try {
            Method declaredMethod = Class.forName("android.graphics.drawable.RippleDrawable").getDeclaredMethod("setMaxRadius", Integer.TYPE);
            declaredMethod.setAccessible(true);
            declaredMethod.invoke(rippleDrawable, Integer.valueOf(radius));
        } catch (Exception unused) {
        }
    }
}
