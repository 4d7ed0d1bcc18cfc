/*
 * Subclass of NearSwitchPreference that adds no behaviour of its own; each of its three
 * constructors passes its arguments straight to the matching superclass constructor, so it can be
 * used wherever that preference type is expected.
 */
package com.nearme.widget;

import android.content.Context;
import android.util.AttributeSet;

import annotations.NonNull;
import annotations.Nullable;

import com.heytap.nearx.uikit.widget.preference.NearSwitchPreference;

public class GcSwitchPreference extends NearSwitchPreference {
    public GcSwitchPreference(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GcSwitchPreference(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GcSwitchPreference(@NonNull Context context) {
        super(context);
    }
}
