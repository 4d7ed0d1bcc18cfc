/*
 * Subclass of NearSwitch with no behaviour of its own. Each of its three constructors passes its
 * arguments unchanged to the matching superclass constructor, so NearSwitch resolves all
 * attributes and styling.
 */
package com.nearme.widget;

import android.content.Context;
import android.util.AttributeSet;

import annotations.NonNull;
import annotations.Nullable;

import com.heytap.nearx.uikit.widget.NearSwitch;

public class GcSwitch extends NearSwitch {
    public GcSwitch(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GcSwitch(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GcSwitch(@NonNull Context context) {
        super(context);
    }
}
