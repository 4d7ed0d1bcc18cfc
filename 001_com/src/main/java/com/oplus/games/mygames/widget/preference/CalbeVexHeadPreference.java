package com.oplus.games.mygames.widget.preference;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.Preference;

/**
 * The head row of its settings screen; the screen shows or hides it by whether the feature is
 * supported.
 */
public class CalbeVexHeadPreference extends Preference {

    public CalbeVexHeadPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
