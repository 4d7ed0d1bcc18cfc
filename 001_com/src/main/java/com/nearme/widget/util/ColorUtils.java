package com.nearme.widget.util;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.TextView;

import com.nearme.common.util.AppUtil;

public class ColorUtils extends DisplayUtil {

    public static int getAlphaColor(int color, float alpha) {
        return withAlpha(color, alpha);
    }

    public static int adjustAlpha(int color, float alpha) {
        return withAlpha(color, alpha);
    }

    public static int applyAlpha(int color, float alpha) {
        return withAlpha(color, alpha);
    }

    public static int getColorWithAlpha(int color, float alpha) {
        return withAlpha(color, alpha);
    }

    public static void setTextBold(Paint paint, boolean bold) {
        setBoldText(paint, bold);
    }

    public static void applyTextStyle(Paint paint, boolean bold) {
        setBoldText(paint, bold);
    }

    public static void applyFont(Context context, TextView textView, int style) {
        applyTextStyle(context, textView, style);
    }

    public static void applyTextScale(Context context, TextView textView, int style) {
        applyTextStyle(context, textView, style);
    }

    public static void setMaxTextLevel(Context context, TextView textView, int style) {
        applyTextStyle(context, textView, style);
    }

    public static StateListDrawable createPressedDrawable(Drawable defDrawable, Drawable pressDrawable) {
        return createSelectorDrawable(defDrawable, pressDrawable);
    }

    public static int dpToPxDefault(float dp) {
        return dpToPx(AppUtil.getAppContext(), dp);
    }

    public static boolean isRtl(Context context) {
        return isRtlLayout(context);
    }

    public static boolean isLayoutRtl(Context context) {
        return isRtlLayout(context);
    }

    public static boolean isTabletLayout(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }
}
