/*
 * Extends NearToolbar and adds nothing of its own; each constructor forwards its context, optional
 * attribute set and default style attribute to the superclass.
 */
package com.nearme.widget;

import annotation.Nullable;

import android.content.Context;
import android.util.AttributeSet;

import com.heytap.nearx.uikit.widget.NearToolbar;

public class GcToolBar extends NearToolbar {

    public GcToolBar(Context context) {
        super(context);
    }

    public GcToolBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GcToolBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
