/*
 * Shows a checkbox preference with a radio-button widget and lets a listener decide what a tap
 * does. The listener is set with setOnClickListener and receives this preference from onClick;
 * binding also lets the title and summary wrap onto several lines.
 */
package com.ixlalor.gamespace.widget.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.preference.CheckBoxPreference;
import androidx.preference.PreferenceViewHolder;

import com.ixlalor.gamespace.R;

public class RadioButtonPreference extends CheckBoxPreference {
    private OnClickListener mOnClickListener = null;

    public RadioButtonPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutResource();
    }

    public RadioButtonPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutResource();
    }

    public RadioButtonPreference(Context context) {
        super(context);
        setLayoutResource();
    }

    /**
     * Only the widget area changes to preference_widget_radiobutton; the row keeps the parent's
     * layout for the title and summary.
     */
    private void setLayoutResource() {
        setWidgetLayoutResource(R.layout.preference_widget_radiobutton);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        View mView = holder.itemView;
        TextView title = (TextView) mView.findViewById(android.R.id.title);
        TextView summary = (TextView) mView.findViewById(android.R.id.summary);
        // The app ids are a fallback for when neither platform id exists, and wrapping needs both
        // views to be found.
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
     * The parent's onClick is not called, so a tap never toggles the checked state by itself; any
     * change is up to the listener, and with no listener set the tap has no effect.
     */
    @Override
    public void onClick() {
        if (mOnClickListener != null) {
            mOnClickListener.onRadioButtonClicked (this);
        }
    }

    public void setOnClickListener(OnClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }

    public interface OnClickListener {
        void onRadioButtonClicked(RadioButtonPreference p);
    }
}
