package com.cocos.vs.core.widget.customdialog;

import android.app.Dialog;
import android.content.Context;

/**
 * The instant games' prompt dialog.
 */
public class CustomDialog extends Dialog {
    public CustomDialog(Context context) {
        super(context);
    }
}
