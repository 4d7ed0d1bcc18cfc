package com.heytap.nearx.uikit.utils;

import annotation.ColorInt;
import annotation.NonNull;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.RippleDrawable;

import com.heytap.nearx.uikit.R;

/**
 * Press ripple of a view's background: the theme's press color within the given radius over a
 * transparent content.
 */
public class NearPressRippleDrawable extends RippleDrawable {
    @ColorInt
    private static final int TRANSPARENT_COLOR = Color.parseColor("#00000000");

    public NearPressRippleDrawable(@NonNull Context context, int radius) {
        super(
                NearStateListUtil.createStateList(
                        NearContextUtil.getAttrColor(context, R.attr.nxColorRipplePressBackground), TRANSPARENT_COLOR
                ),
                new ColorDrawable(TRANSPARENT_COLOR),
                null
        );
        setRadius(radius);
    }
}
