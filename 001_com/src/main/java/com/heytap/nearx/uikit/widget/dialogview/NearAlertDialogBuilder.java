package com.heytap.nearx.uikit.widget.dialogview;

import android.content.Context;
import android.content.DialogInterface;
import android.view.ContextThemeWrapper;
import android.view.Window;
import android.widget.ListAdapter;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

/**
 * The NearX alert dialog builder: an appcompat AlertDialog.Builder whose setters return this
 * type, so chained calls keep it, and which remembers the dialog it built.
 */
public class NearAlertDialogBuilder extends AlertDialog.Builder {

    private AlertDialog dialog;

    public NearAlertDialogBuilder(@NonNull Context context) {
        super(context);
    }

    public NearAlertDialogBuilder(@NonNull Context context, int theme) {
        super(context, theme);
    }

    /**
     * @param theme the dialog theme (0 for the context's alertDialogTheme)
     * @param style a style laid over the context, whose attributes the dialog content reads
     */
    public NearAlertDialogBuilder(@NonNull Context context, int theme, int style) {
        super(new ContextThemeWrapper(context, style), theme);
    }

    @Override
    public NearAlertDialogBuilder setTitle(CharSequence title) {
        super.setTitle(title);
        return this;
    }

    @Override
    public NearAlertDialogBuilder setTitle(int titleId) {
        super.setTitle(titleId);
        return this;
    }

    @Override
    public NearAlertDialogBuilder setMessage(CharSequence message) {
        super.setMessage(message);
        return this;
    }

    @Override
    public NearAlertDialogBuilder setMessage(int messageId) {
        super.setMessage(messageId);
        return this;
    }

    @Override
    public NearAlertDialogBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        super.setPositiveButton(text, listener);
        return this;
    }

    @Override
    public NearAlertDialogBuilder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
        super.setPositiveButton(textId, listener);
        return this;
    }

    @Override
    public NearAlertDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        super.setNegativeButton(text, listener);
        return this;
    }

    @Override
    public NearAlertDialogBuilder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
        super.setNegativeButton(textId, listener);
        return this;
    }

    @Override
    public NearAlertDialogBuilder setAdapter(ListAdapter adapter, DialogInterface.OnClickListener listener) {
        super.setAdapter(adapter, listener);
        return this;
    }

    @Override
    public NearAlertDialogBuilder setOnKeyListener(DialogInterface.OnKeyListener onKeyListener) {
        super.setOnKeyListener(onKeyListener);
        return this;
    }

    @Override
    public AlertDialog create() {
        dialog = super.create();
        return dialog;
    }

    /**
     * Lays the built dialog out again once it is shown, when the window decor has its final size;
     * does nothing before the dialog is created and shown.
     */
    public void updateViewAfterShown() {
        if (dialog == null || !dialog.isShowing()) {
            return;
        }
        Window window = dialog.getWindow();
        if (window != null) {
            window.getDecorView().requestLayout();
        }
    }
}
