/*
 * A circular progress bar whose colours are set by reflection. The constructor applies the main
 * theme colour. setPaintColor writes the given colour into field t and a derived colour into field
 * u, invokes method b, then redraws. setLoadingAnimEnable reflectively calls ProgressBar's
 * declared startAnimation or stopAnimation. Any reflection failure is printed and ignored, leaving
 * the previous state.
 */
package com.nearme.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.heytap.nearx.uikit.widget.progress.NearCircleProgressBar;
import com.nearme.resource.ResourceIds;
import com.nearme.widget.util.ThemeUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ColorLoadingView extends NearCircleProgressBar{

    public ColorLoadingView(Context context) {
        this(context, null);
    }

    public ColorLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setPaintColorToDefualt();
    }

    //通过反射启动或停止加载动画
    public void setLoadingAnimEnable(boolean enable) {
        String startFuncName = enable ? "startAnimation" : "stopAnimation";
        try {
            Method method1 = ProgressBar.class.getDeclaredMethod(startFuncName);
            method1.setAccessible(true);
            method1.invoke(this);
            method1.setAccessible(false);
        }catch (Exception e){e.printStackTrace();}
    }

    public void setPaintColor(int color) {
        try {
            Field fieldT = NearCircleProgressBar.class.getDeclaredField("t");
            Field fieldU = NearCircleProgressBar.class.getDeclaredField("u");
            fieldT.setAccessible(true);
            fieldU.setAccessible(true);

            fieldT.setInt(this, color);

            // With theming on, the main theme colour is paired with its light resource and any
            // other colour gets alpha 76 of 255; with theming off the alpha is 51. For example,
            // 0xFF3366FF becomes 0x4C3366FF or 0x333366FF.
            if(ThemeUtils.isThemeEnabled()) {
                if (color == getResources().getColor(ResourceIds.color.main_theme_color)) {
                    fieldU.setInt(this, getResources().getColor(ResourceIds.color.main_theme_color_light));
                }else {
                    fieldU.setInt(this, Color.argb(76, Color.red(color), Color.green(color), Color.blue(color)));
                }
            } else {
                fieldU.setInt(this, Color.argb(51, Color.red(color), Color.green(color), Color.blue(color)));
            }

            fieldT.setAccessible(false);
            fieldU.setAccessible(false);

            // Invoked only after both fields are written, and followed by invalidate to request a
            // redraw.
            Method method1 = NearCircleProgressBar.class.getDeclaredMethod("b", new Class[0]);
            method1.setAccessible(true);
            method1.invoke(this);
            method1.setAccessible(false);

            invalidate();
        }catch (Exception e){e.printStackTrace();}
    }

    /**
     * Called from the constructor, and usable later to restore the theme colour after a custom
     * one.
     */
    public void setPaintColorToDefualt(){
        setPaintColor(getResources().getColor(ResourceIds.color.main_theme_color));
    }
}
