package com.heytap.nearx.uikit.widget.panel;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * The kit's bottom sheet dialog: material's bottom sheet, in the theme that it is given.
 */
public class NearBottomSheetDialog extends BottomSheetDialog {

    public NearBottomSheetDialog(Context context, int theme) {
        super(context, theme);
    }
}
