/*
 * Binds a SwitchPreferenceCompat row so its title and summary can wrap over several lines, and can
 * paint the row with the popup background colour. The colour choice is kept in mDeepBackground and
 * the bound row in mView, so setDeepBackground can act at once on a shown row or wait for the next
 * bind.
 */
package com.ixlalor.gamespace.widget.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.preference.SwitchPreferenceCompat;
import androidx.preference.PreferenceViewHolder;

import com.ixlalor.gamespace.R;

public class MSwitchPreference extends SwitchPreferenceCompat {
    private View mView;
    private boolean mDeepBackground = false;
    public MSwitchPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        mView = holder.itemView;
        if (mDeepBackground) {
            mView.setBackgroundColor(getContext().getColor(R.color.game_space_popup_bg_color));
        }
        TextView title = (TextView) mView.findViewById(android.R.id.title);
        TextView summary = (TextView) mView.findViewById(android.R.id.summary);
        // The app's own ids are tried only when neither platform id is found, and wrapping is
        // turned on only when both views exist, so a row with just one of them keeps its
        // single-line setting.
        if (title == null && summary == null) {
            title = (TextView) mView.findViewById(R.id.title);
            summary = (TextView) mView.findViewById(R.id.summary);
        }
        if (title != null && summary != null) {
            title.setSingleLine(false);
            summary.setSingleLine(false);
        }
    }

    /**
     * Passing false only stops later binds from painting the row; it does not repaint a view that
     * is already shown.
     */
    public void setDeepBackground(boolean deepBackground) {
        mDeepBackground = deepBackground;
        if (deepBackground) {
            if (mView != null) {
                mView.setBackgroundColor(getContext().getColor(R.color.game_space_popup_bg_color));
            }
        }
    }

    public MSwitchPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MSwitchPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MSwitchPreference(Context context) {
        super(context);
    }
}
