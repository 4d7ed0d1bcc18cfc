package com.heytap.nearx.uikit.widget.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * The kit's number picker: the platform's wheel of numbers (scrolled by a fling or a drag, stepped
 * by a tap above or below the selected value), which the app's pickers (GcNumberPicker) extend.
 */
public class NearNumberPicker extends NumberPicker {

    public NearNumberPicker(Context context) {
        super(context);
    }

    public NearNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NearNumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
