/*
 * Passes everything through to PreferenceCategory: the four constructors forward their arguments
 * and onBindViewHolder only calls the parent, so category rows bind exactly as the library class
 * binds them. The override gives one place to change how category rows are bound.
 */
package com.ixlalor.gamespace.widget.preference;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceViewHolder;

public class MPreferenceCategory extends PreferenceCategory {
    public MPreferenceCategory(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
    }

    public MPreferenceCategory(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MPreferenceCategory(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MPreferenceCategory(Context context) {
        super(context);
    }
}
