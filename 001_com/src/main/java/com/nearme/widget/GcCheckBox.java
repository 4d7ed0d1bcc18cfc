/*
 * Subclass of NearCheckBox with no behaviour of its own. Each of its three constructors passes its
 * arguments unchanged to the matching superclass constructor, so NearCheckBox resolves all
 * styling.
 */
package com.nearme.widget;

import android.content.Context;
import android.util.AttributeSet;

import annotations.NonNull;
import annotations.Nullable;

import com.heytap.nearx.uikit.widget.NearCheckBox;

public class GcCheckBox extends NearCheckBox {

    public GcCheckBox(@NonNull Context context) {
        super(context);
    }

    public GcCheckBox(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GcCheckBox(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
