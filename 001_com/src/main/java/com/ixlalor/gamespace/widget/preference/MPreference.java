/*
 * Adds no behaviour to Preference: the four constructors forward their arguments unchanged and
 * onBindViewHolder only calls the parent. DividerPreference and FooterPreference extend it, so
 * binding changes shared by both can go in this override.
 */
package com.ixlalor.gamespace.widget.preference;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

public class MPreference extends Preference {

    
    public MPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
    }

    public MPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MPreference(Context context) {
        super(context);
    }
}
