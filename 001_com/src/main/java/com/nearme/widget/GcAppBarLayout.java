/*
 * Subclass of NearAppBarLayout that passes both constructors straight through and adds no
 * behaviour of its own.
 */
package com.nearme.widget;

import android.content.Context;
import android.util.AttributeSet;

import annotations.NonNull;
import annotations.Nullable;

import com.heytap.nearx.uikit.widget.NearAppBarLayout;

public class GcAppBarLayout extends NearAppBarLayout {
    public GcAppBarLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GcAppBarLayout(@NonNull Context context) {
        super(context);
    }
}
