/*
 * A plain preference that only replaces its row layout with nx_preference_bottom, and it has just
 * the attribute-set constructor, so it can only be built with an attribute set.
 */
package com.heytap.nearx.uikit.widget.preference;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.Preference;

import com.heytap.nearx.uikit.R;

public class NearBottomPreference extends Preference {

    public NearBottomPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutResource(R.layout.nx_preference_bottom);
    }
}
