/*
 * A checkbox preference with a radio-button widget. On click it plays haptic feedback and notifies
 * an OnSelectedListener rather than toggling itself. onBindViewHolder captures the checkbox view
 * so onClick can use it. Because onClick does not call super, the checked state changes only when
 * a caller such as the listener sets it.
 */
package com.oplus.games.mygames.widget.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.preference.CheckBoxPreference;
import androidx.preference.PreferenceViewHolder;

import com.oplus.games.mygames.AppResources;

public class RadioButtonPreference extends CheckBoxPreference {
    private OnSelectedListener listener = null;
    private View checkBoxView;

    public RadioButtonPreference(Context context) {
        super(context);
        initLayout();
    }

    public RadioButtonPreference(Context context, AttributeSet attrs) {
        this(context, attrs, AppResources.Attr.switchPreferenceCompatStyle);
        initLayout();
    }

    public RadioButtonPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    private void initLayout() {
        // Replaces only the widget slot, so the standard title and summary of the row remain.
        setWidgetLayoutResource(AppResources.Layout2.preference_widget_radiobutton);
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        // Enables haptics on the checkbox view so the feedback played in onClick is not
        // suppressed.
        checkBoxView = holder.findViewById(android.R.id.checkbox);
        checkBoxView.setHapticFeedbackEnabled(true);
    }

    @Override
    public void onClick() {
        // The checkbox view is null before the first bind, so early clicks skip the feedback and
        // still reach the listener.
        if (checkBoxView != null) {
            checkBoxView.performHapticFeedback(302);
        }
        if (listener != null) {
            listener.onSelected(this);
        }
    }

    /**
     * Receives the clicked preference, so one listener can serve a whole group of these rows.
     */
    public interface OnSelectedListener {
        void onSelected(RadioButtonPreference preference);
    }
}
