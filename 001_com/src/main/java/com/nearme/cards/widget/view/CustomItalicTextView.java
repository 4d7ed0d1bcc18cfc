/*
 * A TextView that slants its text by an extra skew read from the italic_angle_change attribute.
 * The skew is added to the paint's current value. The measured width is widened by a tenth to
 * leave room for the slanted glyphs.
 */
package com.nearme.cards.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import com.nearme.module.R;

public class CustomItalicTextView extends TextView {

    public CustomItalicTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomItalicTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initItalicAngle(context, attrs);
    }

    private void initItalicAngle(Context context, AttributeSet attrs) {
        TypedArray arr = context.obtainStyledAttributes(attrs,
                R.styleable.CustomItalicTextView);
        float angle = arr
                .getFloat(R.styleable.CustomItalicTextView_italic_angle_change, 0.0F);
        arr.recycle();
        float x = getPaint().getTextSkewX();
        // The attribute is added to the existing skew rather than replacing it, and a missing
        // attribute adds 0.
        getPaint().setTextSkewX(x + angle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        // Example: a measured width of 200 becomes 220. The extra is cut to a whole number, so
        // widths under 10 gain nothing.
        setMeasuredDimension(width + (int) (0.1F * width), getMeasuredHeight());
    }
}
