package com.oplus.games.mygames.ui.main;

import android.app.Activity;
import android.view.View;

/**
 * A popup window shown over an activity from an anchor view.
 */
public abstract class BasePopup {

    public BasePopup(Activity activity, View anchorView) {
    }

    public abstract void show();

    public abstract void dismiss();

    public abstract boolean isShowing();

    public abstract void setOnDismissListener(OnDismissListener dismissListener);

    public interface OnDismissListener {
        void onDismiss();
    }
}
