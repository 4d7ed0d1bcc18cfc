/*
 * Stand-in for uCrop's rotate wheel (com.yalantis.ucrop.view.widget.HorizontalProgressWheelView),
 * which no registry serves. A plain view where the crop layouts place it.
 */
package com.yalantis.ucrop.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class HorizontalProgressWheelView extends View {

    public HorizontalProgressWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
