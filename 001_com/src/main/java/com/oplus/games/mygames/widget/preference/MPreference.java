/*
 * A plain preference that switches its title and summary text to the sans-serif typeface on every
 * bind.
 */
package com.oplus.games.mygames.widget.preference;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

public class MPreference extends Preference {

    public MPreference(Context context) {
        super(context);
    }

    public MPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        // Both lookups are cast and used directly. The row layout must therefore contain a title
        // TextView and a summary TextView, or binding throws.
        super.onBindViewHolder(holder);
        ((TextView) holder.findViewById(android.R.id.title)).setTypeface(Typeface.SANS_SERIF);
        ((TextView) holder.findViewById(android.R.id.summary)).setTypeface(Typeface.SANS_SERIF);
    }
}
