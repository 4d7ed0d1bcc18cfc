/*
 * Subclass of NearButton with no behaviour of its own. Each of its three constructors passes its
 * arguments unchanged to the matching superclass constructor, so NearButton resolves all styling.
 */
package com.nearme.widget;

import android.content.Context;
import android.util.AttributeSet;

import annotations.NonNull;
import annotations.Nullable;

import com.heytap.nearx.uikit.widget.NearButton;

public class GcButton extends NearButton {
    public GcButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GcButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GcButton(@NonNull Context context) {
        super(context);
    }
}
