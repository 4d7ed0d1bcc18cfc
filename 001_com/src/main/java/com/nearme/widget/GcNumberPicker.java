/*
 * Subclass of NearNumberPicker with no behaviour of its own. Each of its three constructors passes
 * its arguments unchanged to the matching superclass constructor.
 */
package com.nearme.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.heytap.nearx.uikit.widget.picker.NearNumberPicker;

public class GcNumberPicker extends NearNumberPicker {
    public GcNumberPicker(Context context) {
        super(context);
    }

    public GcNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GcNumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
