/*
 * Subclass of NearPreference with no behaviour of its own. Each of its three constructors passes
 * its arguments unchanged to the matching superclass constructor, so NearPreference resolves all
 * attributes and styling.
 */
package com.nearme.widget;

import android.content.Context;
import android.util.AttributeSet;

import annotations.NonNull;
import annotations.Nullable;

import com.heytap.nearx.uikit.widget.preference.NearPreference;

public class GcPreference extends NearPreference {
    public GcPreference(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GcPreference(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GcPreference(@NonNull Context context) {
        super(context);
    }
}
