/*
 * Renders the preference's summary as footer text in its own layout, with an optional
 * compound-drawable padding and optional side paddings. The setters store values in fields, and
 * onBindViewHolder applies them each time the row is bound. Binding also caches the footer
 * TextView so that setDrawablePadding can update an already bound row at once.
 */
package com.oplus.games.mygames.widget.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.oplus.games.mygames.AppResources;

/**
 * A simple text section
 */
public class FooterPreference extends Preference {
    private TextView footerText;

    /**
     * -1 means unset, so the view keeps the drawable padding defined by its layout.
     */
    private int drawablePadding = -1;
    /**
     * 0 means unset for both side paddings, so a padding of exactly 0 cannot be forced through
     * setPaddings.
     */
    private int startPadding = 0;
    private int endPadding = 0;

    public FooterPreference(Context context) {
        super(context);
        initLayout();
    }

    public FooterPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public FooterPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    private void initLayout() {
        setLayoutResource(AppResources.Layout2.preference_footer);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        footerText = (TextView) holder.itemView.findViewById(AppResources.Id.tv_footer);
        // The footer shows getSummary(), not the title, and rereads it on every bind.
        footerText.setText(this.getSummary());
        if (drawablePadding !=-1){
            footerText.setCompoundDrawablePadding(drawablePadding);
        }
        // The two checks run in order. When both paddings are set, the second call keeps the left
        // padding that the first call just wrote.
        if(startPadding!= 0){
            footerText.setPadding(startPadding,footerText.getPaddingTop(),footerText.getPaddingRight(),footerText.getPaddingBottom());
        }
        if(endPadding!= 0){
            footerText.setPadding(footerText.getPaddingLeft(),footerText.getPaddingTop(),endPadding,footerText.getPaddingBottom());
        }
    }

    public void setDrawablePadding(int drawablePadding) {
        this.drawablePadding = drawablePadding;
        if (footerText != null) {
            footerText.setCompoundDrawablePadding(drawablePadding);
        }
    }

    /**
     * Only stores the values. Unlike setDrawablePadding, they reach the view at the next bind.
     */
    public void setPaddings(int startPadding,int endPadding){
        this.startPadding = startPadding;
        this.endPadding = endPadding;
    }
}
