/*
 * Provides a switch row where a tap on the row starts the NearLoadingSwitch loading state instead
 * of toggling the value. onBindViewHolder saves the bound switch view and detaches its checked
 * listener while the superclass binds. It then reattaches Listener and the stored loading-state
 * listener. When the switch itself changes state, Listener asks the OnPreferenceChangeListener and
 * either stores the new value or flips the switch back. startLoading and stopLoading act on the
 * view from the last bind and do nothing before the first bind.
 */
package com.heytap.nearx.uikit.widget.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;

import androidx.preference.PreferenceViewHolder;
import androidx.preference.SwitchPreferenceCompat;

import com.heytap.nearx.uikit.R;
import com.heytap.nearx.uikit.widget.NearLoadingSwitch;
import com.heytap.nearx.uikit.widget.cardlist.NearCardListHelper;

/**
 * Switch preference whose click starts the NearLoadingSwitch loading state instead of toggling right
 * away.
 */
public class NearSwitchLoadingPreference extends SwitchPreferenceCompat implements
        NearCardSupportInterface {

    /**
     * One listener instance, reattached to the switch on every bind.
     */
    private final Listener checkedListener = new Listener();

    private NearLoadingSwitch nearSwitch;
    /**
     * The switch widget from the last bind. It is null until the first bind and is kept even when
     * it is not a NearLoadingSwitch.
     */
    View switchView;

    private NearLoadingSwitch.OnLoadingStateChangedListener loadingStateListener;


    private boolean clickSpanEnabled;
    private boolean cardSupported;

    public NearSwitchLoadingPreference(Context context) {
        this(context, null);
    }

    public NearSwitchLoadingPreference(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.nxSwitchLoadPreferenceStyle);
    }

    public NearSwitchLoadingPreference(Context context, AttributeSet attrs, int defStyles) {
        this(context, attrs, defStyles, 0);
    }

    public NearSwitchLoadingPreference(Context context, AttributeSet attrs, int defStyles,
            int defStyleRes) {
        super(context, attrs, defStyles, defStyleRes);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NearPreference, defStyles,
                0);
        // Summary click spans are off unless the attribute turns them on, while card use defaults
        // to on.
        clickSpanEnabled = a.getBoolean(R.styleable.NearPreference_nxEnalbeClickSpan, false);

        cardSupported = a.getBoolean(R.styleable.NearPreference_isSupportCardUse, true);

        a.recycle();
    }

    private class Listener implements CompoundButton.OnCheckedChangeListener {

        Listener() {
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            Object newChecked = isChecked;
            // With no change listener the change is always accepted. A listener that returns false
            // rejects it.
            if (!dispatchCheckedChange(newChecked)) {
                // Revert the switch to original stage
                buttonView.setChecked(!isChecked);
            } else {
                // Brings the preference's stored checked state into line with the switch.
                setChecked(isChecked);
            }
        }
    }

    /**
     * Dispatches the changes to any listeners.
     *
     * @param newValue the new value.
     * @return true if the listeners allow the change.
     */
    private boolean dispatchCheckedChange(Object newValue) {
        return getOnPreferenceChangeListener() == null || getOnPreferenceChangeListener().onPreferenceChange(this, newValue);
    }

    /**
     *
     * @return the switch view.
     */
    public View getSwitchView() {
        return switchView;
    }

    public void setOnLoadingStateChangedListener2(NearLoadingSwitch.OnLoadingStateChangedListener l) {
        this.loadingStateListener = l;
        // The listener is kept for the next bind and is also applied right away when a loading
        // switch is already bound.
        if (switchView instanceof NearLoadingSwitch) {
            ((NearLoadingSwitch) switchView).setOnLoadingStateChangedListener(l);
        }
    }

    public void startLoading() {
        if (switchView != null && switchView instanceof NearLoadingSwitch) {
            ((NearLoadingSwitch) switchView).startLoading();
        }
    }

    public void stopLoading() {
        if (switchView != null && switchView instanceof NearLoadingSwitch) {
            ((NearLoadingSwitch) switchView).stopLoading();
        }
    }

    @Override
    public void setSupportCardUse(boolean cardSupported) {
        this.cardSupported = cardSupported;
    }

    @Override
    public boolean isSupportCardUse() {
        return cardSupported;
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        // Turn off click sound and haptic feedback on the item background
        View background = holder.findViewById(R.id.nx_preference);
        if (background != null) {
            background.setSoundEffectsEnabled(false);
            background.setHapticFeedbackEnabled(false);
        }
        View switchView = holder.findViewById(R.id.switchWidget);
        this.switchView = switchView;
        if (switchView instanceof NearLoadingSwitch) {
            NearLoadingSwitch nearSwitch = (NearLoadingSwitch) switchView;
            // Unregister the listener before the superclass binds the checked state.
            nearSwitch.setOnCheckedChangeListener(null);
            nearSwitch.setVerticalScrollBarEnabled(false);
            this.nearSwitch = nearSwitch;
        }

        super.onBindViewHolder(holder);

        if (switchView instanceof NearLoadingSwitch) {
            NearLoadingSwitch nearSwitch = (NearLoadingSwitch) switchView;
            // Set on every bind, so a recycled view always shows the loading style.
            nearSwitch.setLoadingStyle(true);
            nearSwitch.setOnLoadingStateChangedListener(loadingStateListener);
            // Set after super, so this is the listener left on the switch whatever the superclass
            // bind put there.
            nearSwitch.setOnCheckedChangeListener(checkedListener);
        }

        if (clickSpanEnabled) {
            NearPreferenceUtils.setupSummaryClickSpan(getContext(), holder);
        }

        final View icon = holder.itemView.findViewById(android.R.id.icon);
        final View imgLayout = holder.findViewById(R.id.img_layout);
        if (imgLayout != null) {
            if (icon != null) {
                // The image container follows the icon's visibility and is hidden when the layout
                // has no icon view.
                imgLayout.setVisibility(icon.getVisibility());
            } else {
                imgLayout.setVisibility(View.GONE);
            }
        }

        // Rounds the card background to match where this preference sits in its group.
        NearCardListHelper.setItemCardBackground(holder.itemView, NearCardListHelper.getPositionInGroup(this));
    }

    @Override
    protected void onClick() {
        // super.onClick is not called, so a tap on the row never toggles the value directly; the
        // switch only starts loading. Before the first bind nearSwitch is null and the tap does
        // nothing.
        if (nearSwitch != null) {
            nearSwitch.setShouldPlaySound(true);
            nearSwitch.setTactileFeedbackEnabled(true);
            nearSwitch.startLoading();
        }
    }
}
