/*
 * A NearPreference that adds only constructors, each passing its defaults down to the
 * four-argument one.
 */
package com.heytap.nearx.uikit.widget.preference;

import android.content.Context;
import android.util.AttributeSet;

import com.heytap.nearx.uikit.R;

public class NearJumpPreference extends NearPreference {

    public NearJumpPreference(Context context) {
        this(context, null);
    }

    public NearJumpPreference(Context context, AttributeSet attrs) {
        // With no explicit style, the nxJumpPreferenceStyle theme attribute supplies the default
        // look of the row.
        this(context, attrs, R.attr.nxJumpPreferenceStyle);
    }

    public NearJumpPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr,0);
    }

    public NearJumpPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
