/*
 * Builds a styled dialog from a fluent Builder. The setters only store text, a content view and
 * listeners, and create inflates the layout and applies them in one pass. Each optional part whose
 * text is null is hidden, except that a set exit text swaps which exit row is visible. A message
 * string takes precedence over a custom content view, and when neither is given the message view
 * is hidden. Button listeners receive the dialog and the matching DialogInterface button constant,
 * and nothing in create dismisses the dialog on click.
 */
package com.cocos.vs.core.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import com.cocos.lib.R;

public class CustomerServiceDialog extends Dialog {
    public CustomerServiceDialog(@NonNull Context context) {
        super(context);
    }

    public CustomerServiceDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    public CustomerServiceDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Holds every value until create reads them. Setters may therefore be called in any order, and
     * a later call for the same part overwrites the earlier one.
     */
    public static class Builder {
        public Context context;
        public String title;
        public String message;
        public String content;
        public String positiveButtonText;
        public String negativeButtonText;
        public String exitButtonText;
        /**
         * Used only when message is null. It replaces all children of the layout's content area.
         */
        public View contentView;
        public OnClickListener positiveButtonClickListener;
        public OnClickListener negativeButtonClickListener;
        /**
         * Unlike the other two listeners, this one is attached to the exit view directly, so it
         * receives the clicked View rather than the dialog.
         */
        public View.OnClickListener exitButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Set the Dialog title from String
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        public Builder setExitButton(String text, View.OnClickListener listener) {
            this.exitButtonText = text;
            this.exitButtonClickListener = listener;
            return this;
        }

        /**
         * Resource ids are resolved through the context right away, not at create time, and the
         * CharSequence result is cast to String. The same holds for the other int overloads.
         */
        public Builder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }

        public Builder setMessage(int message) {
            this.message = (String) context.getText(message);
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setNegativeButton(String text, OnClickListener listener) {
            this.negativeButtonText = text;
            this.negativeButtonClickListener = listener;
            return this;
        }

        public Builder setPositiveButton(String text, OnClickListener listener) {
            this.positiveButtonText = text;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(int text, OnClickListener listener) {
            this.negativeButtonText = (String) context.getText(text);
            this.negativeButtonClickListener = listener;
            return this;
        }

        public Builder setPositiveButton(int text, OnClickListener listener) {
            this.positiveButtonText = (String) context.getText(text);
            this.positiveButtonClickListener = listener;
            return this;
        }

        /**
         * Each call builds a new dialog and a freshly inflated layout from the values stored so
         * far.
         */
        public CustomerServiceDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final CustomerServiceDialog dialog = new CustomerServiceDialog(context, R.style.vs_dialog);
            // getWindow may return null, so the 0.8 dim behind the dialog is only applied when a
            // window exists.
            if(dialog.getWindow() != null){
                dialog.getWindow().setDimAmount(0.8f);
            }
            View layout = inflater.inflate(R.layout.vs_customer_dialog_layout, null);
            // Adds the layout at full size. The setContentView call at the end then makes this
            // same layout the dialog's content.
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
            // set the dialog title
            TextView tv_title = (TextView) layout.findViewById(R.id.title);
            // A null title hides the title view completely rather than leaving an empty line.
            if (title != null) {
                tv_title.setText(title);
            } else {
                // if no title set
                // title textview visibility is gone
                tv_title.setVisibility(View.GONE);
            }
            // set the confirm button
            TextView btn1 = (TextView) layout.findViewById(R.id.positiveButton);
            // Text without a listener still shows the button, but tapping it does nothing here.
            if (positiveButtonText != null) {
                btn1.setText(positiveButtonText);
                if (positiveButtonClickListener != null) {
                    btn1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The dialog is passed so the listener can dismiss it if needed, since
                            // the builder never does.
                            positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        }
                    });
                }
            } else {
                // if no confirm button just set the visibility to GONE
                btn1.setVisibility(View.GONE);
            }
            // set the cancel button
            TextView btn2 = (TextView) layout.findViewById(R.id.negativeButton);
            // Same rule as the positive button, reporting BUTTON_NEGATIVE instead.
            if (negativeButtonText != null) {
                btn2.setText(negativeButtonText);
                if (negativeButtonClickListener != null) {
                    btn2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            negativeButtonClickListener.onClick(dialog, Dialog.BUTTON_NEGATIVE);
                        }
                    });
                }
            } else {
                // if no cancel button just set the visibility to GONE
                btn2.setVisibility(View.GONE);
            }
            // 下方退出按钮
            if (exitButtonText != null) {
                // Exit text switches rows: the l1_exit_game row is hidden and the l1_exit_app row
                // shown. Without exit text, both rows keep the visibility the inflated layout
                // gives them.
                layout.findViewById(R.id.l1_exit_game).setVisibility(View.GONE);
                layout.findViewById(R.id.l1_exit_app).setVisibility(View.VISIBLE);
                TextView btn3 = (TextView) layout.findViewById(R.id.quitApp);
                btn3.setText(exitButtonText);
                btn3.setOnClickListener(exitButtonClickListener);
            }

            // set the content text
            if (content != null) {
                ((TextView) layout.findViewById(R.id.tv_content)).setText(content);
            }

            // set the content message
            if (message != null) {
                ((TextView) layout.findViewById(R.id.message)).setText(message);
            } else if (contentView != null) {
                // if no message set
                // add the contentView to the dialog body
                RelativeLayout contentFrameLayout = (RelativeLayout) layout
                        .findViewById(R.id.content);
                // The existing children are removed first, so contentView fills the area alone.
                contentFrameLayout.removeAllViews();
                contentFrameLayout.addView(contentView,
                        new RelativeLayout.LayoutParams(
                                ViewGroup.LayoutParams.FILL_PARENT,
                                ViewGroup.LayoutParams.FILL_PARENT));
            } else {
                // Neither a message nor a content view was given, so the empty message view is
                // hidden.
                layout.findViewById(R.id.message).setVisibility(View.GONE);
            }
            // The dialog is returned unshown, so the caller decides when to show it.
            dialog.setContentView(layout);
            return dialog;
        }

    }
}
