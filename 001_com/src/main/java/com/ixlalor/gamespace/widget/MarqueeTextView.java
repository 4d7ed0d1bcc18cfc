/*
 * Keeps a single-line TextView's marquee scrolling at all times by reporting itself as focused and
 * ignoring focus loss; every constructor runs setRepeatCount with -1 through init.
 */
package com.ixlalor.gamespace.widget;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

/**
 * 系统的TextView默认在有焦点变化时才执行滚动动画
 * 这里将其设置为一直滚动。
 */
public class MarqueeTextView extends TextView {

    public MarqueeTextView(Context context) {
        super(context);
        init();
    }

    public MarqueeTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MarqueeTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setRepeatCount(-1);
    }

    /**
     * 始终返回 true 来保持一直滚动动画
     */
    @Override
    public boolean isFocused() {
        // Reporting focus here lets the marquee run whether or not the view really holds focus.
        return true;
    }

    /**
     * 只在获得焦点时交给父类处理，失去焦点时忽略
     */
    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        if (focused) {
            super.onFocusChanged(true, direction, previouslyFocusedRect);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        // Losing window focus would otherwise stop the marquee, so only a gain is passed on.
        if (hasWindowFocus) {
            super.onWindowFocusChanged(true);
        }
    }

    /**
     * 设置滚动次数
     * @param marqueeRepeatLimit 次数，-1为一直滚动
     */
    public void setRepeatCount(int marqueeRepeatLimit){
        // Marquee scrolling needs single-line text with the MARQUEE ellipsize mode; the focusable
        // flags let a focus gain reach the framework.
        setSingleLine(); //单行显示
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setFocusable(true);
        setMarqueeRepeatLimit(marqueeRepeatLimit);
        setFocusableInTouchMode(true);
    }
}
