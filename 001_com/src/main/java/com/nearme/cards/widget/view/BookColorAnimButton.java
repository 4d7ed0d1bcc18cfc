/*
 * ColorAnimButton subclass that sets a 6dp minimum text size at construction and changes how the
 * text size steps down.
 */
package com.nearme.cards.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import com.nearme.widget.ColorAnimButton;

public class BookColorAnimButton extends ColorAnimButton {

    private static final float MIN_TEXT_SIZE_DP = 6f; // 6dp

    public BookColorAnimButton(Context context) {
        this(context, null);
    }

    public BookColorAnimButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BookColorAnimButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyMinTextSize();
    }

    private void applyMinTextSize() {
        // Converts dp to pixels using display density; at density 3.0 the minimum is 18 px.
        setMinTextSize(MIN_TEXT_SIZE_DP * getContext().getResources().getDisplayMetrics().density);
    }

    // 字号在 (12, 14] 区间时直接降到 12,否则每次减 1
    @Override
    protected float nextTextSizeStep(float f) {
        // At density 2, a size of 26 px lies in (24, 28] and jumps to 24 px, while 30 px steps
        // down to 29 px.
        if (f <= 14.0f * density && f > 12.0f * density) {
            return 12.0f * density;
        }
        return f - 1.0f;
    }
}
