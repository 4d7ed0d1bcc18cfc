/*
 * A dialog with two buttons, built in createView: OK closes it, and the intro button opens
 * FocusModeIntroductionActivity through the dialog's context. Both click listeners are attached to
 * the view as it is inflated.
 */
package com.oplus.games.mygames.ui.settings.fnatic;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.oplus.games.mygames.AppResources;
import com.oplus.games.mygames.ui.base.BaseDialog;
import com.oplus.games.mygames.ui.main.FnaticGuideDialog;

public class FocusModeIntroDialog extends BaseDialog implements FnaticGuideDialog {
    public FocusModeIntroDialog(Context context) {
        super(context);
    }

    private void onOkClick(View view) {
        dismiss();

    }

    private void onIntroClick(View view) {
        // Only the OK button calls dismiss, so the dialog stays open behind the activity this
        // starts.
        Intent introIntent = new Intent(context, FocusModeIntroductionActivity.class);
        this.context.startActivity(introIntent);
    }

    @Override
    protected View createView() {
        View contentView = LayoutInflater.from(this.context)
                .inflate(AppResources.Layout2.dialog_fnatic_intr, null);
        LinearLayout okBtn = contentView.findViewById(AppResources.Id.btn_dialog_ok);
        LinearLayout introBtn = contentView.findViewById(AppResources.Id.btn_dialog_intr);
        okBtn.setOnClickListener((button) -> {
            this.onOkClick(button);
        });
        introBtn.setOnClickListener((button) -> {
            this.onIntroClick(button);
        });
        return contentView;
    }
}
