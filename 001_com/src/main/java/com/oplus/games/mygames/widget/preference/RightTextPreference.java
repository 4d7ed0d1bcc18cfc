/*
 * A preference that shows a text value in its widget area, with the widget width fixed by a
 * dimension resource. The text is held in a field. setText2 writes the field and also updates the
 * view once a row is bound. onBindViewHolder reapplies the text on each bind, so it survives view
 * recycling.
 */
package com.oplus.games.mygames.widget.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.oplus.games.mygames.AppResources;

public class RightTextPreference extends Preference {
    private TextView rightTextView;
    private String text;

    public RightTextPreference(Context context) {
        super(context);
        initLayout();
    }

    public RightTextPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public RightTextPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    private void initLayout() {
        setWidgetLayoutResource(AppResources.Layout2.preference_right_text);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        View view = holder.itemView;
        View widgetFrame = view.findViewById(android.R.id.widget_frame);
        // The frame's width is overwritten during binding, and getDimension's float result is
        // truncated to whole pixels.
        if (widgetFrame != null) {
            widgetFrame.getLayoutParams().width = (int) getContext().getResources().getDimension(AppResources.DimenRes.preference_widget_frame_width);
        }
        rightTextView = (TextView) view.findViewById(AppResources.Id.tv_right_text);
        // If no setter has been called, the text is null and the view shows empty text.
        rightTextView.setText(text);
    }

    /**
     * Resolves the string resource, then goes through setText2 so that both the field and any
     * bound view update.
     */
    public void setTextRes(int res) {
        setText2(getContext().getString(res));
    }

    public void setText2(String text) {
        if (rightTextView != null) {
            rightTextView.setText(text);
        }
        this.text = text;
    }
}
