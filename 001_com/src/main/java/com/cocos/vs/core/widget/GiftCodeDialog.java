/*
 * Builds a dialog that shows a message, a gift code and one positive button, using a fixed theme
 * and layout. Callers set the optional text values and the listener on the Builder, then call
 * create(). create() inflates the layout, fills in only the values that were set, and returns the
 * dialog without showing it. The three constructors pass straight through to Dialog.
 */
package com.cocos.vs.core.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import com.cocos.lib.R;

public class GiftCodeDialog extends Dialog {

    public GiftCodeDialog(@NonNull Context context) {
        super(context);
    }

    public GiftCodeDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    public GiftCodeDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Holds values until create() runs. Any field left null leaves the matching layout view as the
     * layout defines it. Each create() call builds a new dialog from the current values.
     */
    public static class Builder {

        public Context context;
        public String content;
        public String giftCode;
        public OnClickListener positiveButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setGiftCode(String giftCode) {
            this.giftCode = giftCode;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setContentView(View view) {
            return this;
        }

        public Builder setPositiveButton(OnClickListener listener) {
            positiveButtonClickListener = listener;
            return this;
        }

        public GiftCodeDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final GiftCodeDialog dialog = new GiftCodeDialog(context, R.style.vs_dialog);
            // The dim amount can only be set once a window exists, hence the null check. A value
            // of 0.8 strongly darkens the screen behind the dialog.
            if (null != dialog.getWindow()) {
                dialog.getWindow().setDimAmount(0.8f);
            }
            // The view is inflated with no parent, so its full-screen layout params are passed
            // explicitly when it is attached.
            View layout = inflater.inflate(R.layout.vs_gift_code_dialog_layout, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            TextView positiveButton = layout.findViewById(R.id.positiveButton);
            // With no listener the button gets no click handler, so tapping it does nothing, not
            // even closing the dialog.
            if (positiveButtonClickListener != null) {
                positiveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener receives this dialog and BUTTON_POSITIVE. The builder never
                        // dismisses the dialog, so the listener must do that if it is wanted.
                        positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                });
            }
            if (content != null) {
                TextView textView = layout.findViewById(R.id.tv_content);
                textView.setText(content);
            }

            if (giftCode != null) {
                TextView textView = layout.findViewById(R.id.tv_gift_code);
                textView.setText(giftCode);
            }
            dialog.setContentView(layout);
            return dialog;
        }
    }

}
