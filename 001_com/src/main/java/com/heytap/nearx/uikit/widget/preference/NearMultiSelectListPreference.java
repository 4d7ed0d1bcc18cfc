package com.heytap.nearx.uikit.widget.preference;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.MultiSelectListPreference;

/**
 * Multi-select list preference whose dialog (NearMultiSelectListPreferenceDialogFragment) can show
 * a summary line under each entry.
 */
public class NearMultiSelectListPreference extends MultiSelectListPreference {
    private CharSequence[] summaries;

    public NearMultiSelectListPreference(Context context) {
        this(context, null);
    }

    public NearMultiSelectListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NearMultiSelectListPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * One summary per entry, or null for none; stored as passed.
     */
    public CharSequence[] getSummaries() {
        return summaries;
    }

    public void setSummaries(CharSequence[] summaries) {
        this.summaries = summaries;
    }
}
