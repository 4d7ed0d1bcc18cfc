/*
 * A preference row that only shows the divider layout; each of the three constructors assigns that
 * layout so it is in place before the row is first inflated.
 */
package com.oplus.games.mygames.widget.preference;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.Preference;

import com.oplus.games.mygames.AppResources;

public class DividerPreference extends Preference {
    public DividerPreference(Context context) {
        super(context);
        initLayout();
    }

    /**
     * Shared by every constructor. It replaces the whole row layout, not just the widget slot, so
     * the row's content comes only from the divider layout.
     */
    private void initLayout() {
        setLayoutResource(AppResources.Layout2.view_divider);
    }

    public DividerPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public DividerPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

}
