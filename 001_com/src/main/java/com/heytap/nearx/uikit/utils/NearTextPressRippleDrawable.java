/*
 * RippleDrawable for pressed text, requiring API 23. Its ripple color is transparent for states
 * matched by NearStateListUtil's negated entry and the theme attribute color otherwise. Its
 * content is fully transparent, and NearTextPressMaskDrawable limits the ripple to a pill shape.
 * The constructor then sets padding from two dimension resources.
 */
package com.heytap.nearx.uikit.utils;

import annotation.ColorInt;
import annotation.NonNull;
import annotation.RequiresApi;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;

import com.heytap.nearx.uikit.R;

@RequiresApi(api = Build.VERSION_CODES.M)
public class NearTextPressRippleDrawable extends RippleDrawable {
    /**
     * Transparent color int value.
     */
    @ColorInt
    private static final int TRANSPARENT_COLOR = Color.parseColor("#00000000");

    @SuppressWarnings({"ConstantConditions"})
    public NearTextPressRippleDrawable(@NonNull Context context) {
        super(
                NearStateListUtil.createStateList(
                        NearContextUtil.getAttrColor(context, R.attr.nxColorRipplePressBackground), TRANSPARENT_COLOR
                ),
                new ColorDrawable(TRANSPARENT_COLOR),
                new NearTextPressMaskDrawable()
        );
        applyPadding(context);
    }

    private void applyPadding(Context context) {
        int horizontal = context.getResources().getDimensionPixelOffset(
                R.dimen.text_ripple_bg_padding_horizontal
        );
        int vertical = context.getResources().getDimensionPixelOffset(
                R.dimen.text_ripple_bg_padding_vertical
        );
        // Left and right share the horizontal value, and top and bottom share the vertical one.
        setPadding(horizontal, vertical, horizontal, vertical);
    }
}
