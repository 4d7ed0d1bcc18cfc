package com.heytap.miniplayer.extra;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Tints the status bar of an activity with a view laid over it at the top of the window's decor
 * view. One tint view is kept per window, so asking again for the same activity reuses it.
 */
public final class StatusBarTint {

    private static final String TINT_TAG = "miniplayer_status_bar_tint";

    private final Activity activity;
    private View tintView;

    private StatusBarTint(Activity activity) {
        this.activity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        tintView = decor.findViewWithTag(TINT_TAG);
    }

    public static StatusBarTint of(Activity activity) {
        return new StatusBarTint(activity);
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        if (enabled && tintView == null) {
            ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
            tintView = new View(activity);
            tintView.setTag(TINT_TAG);
            decor.addView(tintView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    getStatusBarHeight(), Gravity.TOP));
        }
        if (tintView != null) {
            tintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    public void setStatusBarTintDrawable(Drawable drawable) {
        if (tintView != null) {
            tintView.setBackground(drawable);
        }
    }

    /** Whether the tint view stands over the status bar now. */
    public boolean isApplied() {
        return tintView != null && tintView.getVisibility() == View.VISIBLE;
    }

    private int getStatusBarHeight() {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
