package com.heytap.nearx.uikit.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.heytap.nearx.uikit.widget.dialogview.NearAlertDialogBuilder;

/**
 * The NearX alert dialog: its builder places the dialog's window where the caller asks.
 */
public class NearAlertDialog {

    public static class Builder extends NearAlertDialogBuilder {
        private int windowGravity = Gravity.CENTER;

        public Builder(@NonNull Context context) {
            super(context);
        }

        public Builder(@NonNull Context context, int theme) {
            super(context, theme);
        }

        /**
         * @param gravity a {@link Gravity} value for the dialog's window, e.g. BOTTOM (80)
         */
        public Builder setWindowGravity(int gravity) {
            this.windowGravity = gravity;
            return this;
        }

        @Override
        public AlertDialog create() {
            AlertDialog dialog = super.create();
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(windowGravity);
            }
            return dialog;
        }
    }
}
