/*
 * A switch preference with haptic feedback, an optional ripple background and an optional info
 * icon. setHighlighted, setShowInfo and setInfoClickListener keep their state in fields, and
 * onBindViewHolder applies it. Once a row is bound, rootView lets those setters apply changes
 * immediately as well. The icon is looked up in the bound row each time rather than cached.
 * onClick plays haptic feedback on the switch view captured during binding.
 */
package com.oplus.games.mygames.widget.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.preference.PreferenceViewHolder;
import androidx.preference.SwitchPreferenceCompat;

import com.oplus.games.mygames.AppResources;

public class MSwitchPreference extends SwitchPreferenceCompat {
    private View rootView;
    private View switchWidgetView;
    private boolean highlighted = false; //是否设置ripple样式背景
    private boolean showInfo = false;
    private View.OnClickListener infoClickListener = null;

    public MSwitchPreference(Context context) {
        this(context, null);
    }

    public MSwitchPreference(Context context, AttributeSet attrs) {
        this(context, attrs, AppResources.Attr.switchPreferenceCompatStyle);
    }

    public MSwitchPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public MSwitchPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initLayout();
    }

    /**
     * Needs a bound row that contains an icon view. Otherwise it returns, and the listener is
     * applied at the next bind.
     */
    private void updateIconClickListener() {
        if (rootView == null) {
            return;
        }
        ImageView icon = rootView.findViewById(AppResources.Id.icon);
        if (icon == null) {
            return;
        }
        icon.setOnClickListener(infoClickListener);
    }

    /**
     * Uses the same lookup as the click-listener helper. When showInfo is false the icon is hidden
     * with GONE, so it takes no space.
     */
    private void updateIconVisibility(){
        if (rootView == null) {
            return;
        }
        ImageView icon = rootView.findViewById(AppResources.Id.icon);
        if (icon == null) {
            return;
        }
        icon.setVisibility(showInfo? View.VISIBLE : View.GONE);

    }

    private void initLayout() {
        setLayoutResource(AppResources.Layout2.m_preference_switch);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        switchWidgetView = holder.findViewById(AppResources.Id.switchWidget);
        // Enables haptics on the switch view so that the feedback in onClick is not suppressed by
        // the view.
        switchWidgetView.setHapticFeedbackEnabled(true);
        rootView = holder.itemView;
        // The ripple is applied only when the flag is true. A false flag leaves whatever
        // background the layout gave.
        if (highlighted) {
            rootView.setBackground(getContext().getDrawable(AppResources.DrawableIds.ripple_switch_preference_deep_bg));
        }
        updateIconVisibility();
        // Skipped when no listener is set, so binding never pushes a null listener onto the icon.
        if (infoClickListener != null) {
            updateIconClickListener();
        }
    }

    @Override
    protected void onClick() {
        super.onClick();
        // The switch view is null until the first bind, so clicks before then skip the feedback.
        if (switchWidgetView != null) {
            switchWidgetView.performHapticFeedback(302);
        }
    }

    /**
     * Returns null before the first bind, or when the layout has no icon view.
     */
    public ImageView getIconView(){
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(AppResources.Id.icon);
    }

    /**
     * 设置ripple样式背景
     * @param highlight 是否设置ripple样式背景
     */
    public void setHighlighted(boolean highlight) {
        this.highlighted = highlight;
        // Applied at once only if a row is already bound; otherwise onBindViewHolder applies it
        // later.
        if (highlighted && rootView != null) {
            rootView.setBackground(getContext().getDrawable(AppResources.DrawableIds.ripple_switch_preference_deep_bg));
        }
    }

    public void setInfoClickListener(View.OnClickListener clickListener) {
        this.infoClickListener = clickListener;
        updateIconClickListener();
    }

    public void setShowInfo(boolean showInfo){
        this.showInfo = showInfo;
        updateIconVisibility();
    }
}
