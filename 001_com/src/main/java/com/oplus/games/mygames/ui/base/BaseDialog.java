package com.oplus.games.mygames.ui.base;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * A dialog whose content a subclass builds in {@link #createView()}; the content is built on the
 * first {@link #show()}.
 */
public abstract class BaseDialog {
    protected final Context context;
    private Dialog dialog;

    public BaseDialog(Context context) {
        this.context = context;
    }

    protected abstract View createView();

    public void show() {
        if (dialog == null) {
            dialog = new Dialog(context);
            dialog.setContentView(createView());
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
