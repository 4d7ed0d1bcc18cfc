/*
 * Subclass of NearLoadingSwitch with no behaviour of its own. Each of its three constructors
 * passes its arguments unchanged to the matching superclass constructor, so NearLoadingSwitch
 * resolves all attributes and styling.
 */
package com.nearme.widget;

import android.content.Context;
import android.util.AttributeSet;

import annotations.NonNull;
import annotations.Nullable;

import com.heytap.nearx.uikit.widget.NearLoadingSwitch;

public class GcLoadingSwitch extends NearLoadingSwitch {
    public GcLoadingSwitch(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GcLoadingSwitch(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GcLoadingSwitch(@NonNull Context context) {
        super(context);
    }
}
