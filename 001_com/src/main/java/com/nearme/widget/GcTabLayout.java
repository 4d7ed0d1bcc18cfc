/*
 * Extends NearTabLayout without adding fields or behaviour; its three constructors only forward
 * the context, attributes and default style to the superclass.
 */
package com.nearme.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.heytap.nearx.uikit.widget.NearTabLayout;

public class GcTabLayout extends NearTabLayout {

    public GcTabLayout(Context context) {
        super(context);
    }

    public GcTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GcTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
