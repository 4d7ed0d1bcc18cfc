/*
 * A switch preference whose layout has a left area that reports taps to a separate info listener,
 * plus a red-dot indicator. The red-dot flag and the listener live in fields. onBindViewHolder
 * caches the dot view and applies the flag, and after that setShowRedDot updates the dot
 * immediately. Taps on the left area go through onInfoClicked, which reads the listener at tap
 * time, so the listener may be set before or after binding.
 */
package com.oplus.games.mygames.widget.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.preference.PreferenceViewHolder;
import androidx.preference.SwitchPreferenceCompat;

import com.oplus.games.mygames.AppResources;

public class MDividerSwitchPreference extends SwitchPreferenceCompat {
    private View redDotView;
    private View.OnClickListener infoClickListener;
    private boolean showRedDot;

    public MDividerSwitchPreference(Context context) {
        this(context, null);
    }

    public MDividerSwitchPreference(Context context, AttributeSet attrs) {
        // Passes the switch style attribute as the default so that XML-inflated rows get switch
        // styling. All constructors funnel into the four-argument one.
        this(context, attrs, AppResources.Attr.switchPreferenceCompatStyle);
    }

    public MDividerSwitchPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public MDividerSwitchPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initLayout();
    }

    private void updateRedDot() {
        // Does nothing before the first bind; onBindViewHolder then applies the stored flag.
        if (redDotView == null) {
            return;
        }
        redDotView.setVisibility(showRedDot ? View.VISIBLE : View.GONE);
    }

    private void initLayout() {
        setLayoutResource(AppResources.Layout2.m_preference_divider_switch);
    }

    /**
     * With no listener set, taps on the left area are consumed and nothing else happens.
     */
    private void onInfoClicked(View view) {
        if (infoClickListener != null) {
            infoClickListener.onClick(view);
        }
    }

    public void setInfoClickListener(View.OnClickListener infoClickListener) {
        this.infoClickListener = infoClickListener;
    }

    public void setShowRedDot(boolean showRedDot) {
        this.showRedDot = showRedDot;
        updateRedDot();
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        redDotView = holder.findViewById(AppResources.Id.redDot);
        updateRedDot();
        // The child view's listener handles taps inside the left area, so those taps go to the
        // info listener and not to the row itself.
        holder.findViewById(AppResources.Id.left_layout).setOnClickListener(this::onInfoClicked);
    }
}
