/*
 * A list preference that adds nothing but constructors: each shorter constructor passes its
 * defaults down the chain to the four-argument one, which hands everything to NearListPreference.
 */
package com.heytap.nearx.uikit.widget.preference;

import android.content.Context;
import android.util.AttributeSet;

import com.heytap.nearx.uikit.R;

public class NearActivityDialogPreference extends NearListPreference {

    public NearActivityDialogPreference(Context context) {
        this(context, null);
    }

    public NearActivityDialogPreference(Context context, AttributeSet attrs) {
        // With no explicit style, the nxActivityDialogPreferenceStyle theme attribute supplies the
        // default style.
        this(context, attrs, R.attr.nxActivityDialogPreferenceStyle);
    }

    public NearActivityDialogPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr,0);
    }

    public NearActivityDialogPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
