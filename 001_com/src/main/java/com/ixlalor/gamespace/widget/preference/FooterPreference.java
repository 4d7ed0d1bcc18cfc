/*
 * Shows the preference summary as the text of a footer row built from the preference_footer
 * layout. Every constructor sets that layout, and each bind writes the summary into the row's
 * tv_footer view.
 */
package com.ixlalor.gamespace.widget.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.preference.PreferenceViewHolder;

import com.ixlalor.gamespace.R;

/*
 * A footer in a preference list that shows the preference summary as its text.
 */
public class FooterPreference extends MPreference {
    private TextView mTitle;

    public FooterPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public FooterPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FooterPreference(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        setLayoutResource(R.layout.preference_footer);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        // Looked up on every bind because a recycled row may be a different view; the summary is
        // read at bind time, so the footer shows its value as of the latest bind.
        mTitle = (TextView) holder.itemView.findViewById(R.id.tv_footer);
        mTitle.setText(getSummary());

    }

}
