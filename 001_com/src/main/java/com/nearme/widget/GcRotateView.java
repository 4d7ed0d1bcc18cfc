/*
 * Subclass of NearRotateView with no behaviour of its own. Each of its three constructors passes
 * its arguments unchanged to the matching superclass constructor, so NearRotateView resolves all
 * styling.
 */
package com.nearme.widget;

import android.content.Context;
import android.util.AttributeSet;

import annotations.NonNull;
import annotations.Nullable;

import com.heytap.nearx.uikit.widget.NearRotateView;

public class GcRotateView extends NearRotateView {
    public GcRotateView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public GcRotateView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GcRotateView(@NonNull Context context) {
        super(context);
    }
}
