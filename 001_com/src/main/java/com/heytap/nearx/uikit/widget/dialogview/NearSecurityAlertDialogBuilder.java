package com.heytap.nearx.uikit.widget.dialogview;

import annotation.NonNull;

import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;

import com.heytap.nearx.uikit.R;
import com.heytap.nearx.uikit.internal.widget.NearClickableSpan;
import com.heytap.nearx.uikit.utils.NearChangeTextUtil;

/**
 * Alert dialog builder with an optional checkbox and an optional clickable privacy statement.
 * Checkbox changes, button clicks and back presses are all reported to one OnSelectedListener,
 * together with the checked state. Settings take effect when show() is called, not create().
 */
public class NearSecurityAlertDialogBuilder extends NearAlertDialogBuilder {

    private static final String TAG = "COUISecurityAlertDialogBuilder";

    /**
     * Delay in milliseconds before redrawing the statement view after the pressed state clears.
     */
    private static final int INVALIDATE_DELAY = 70;

    /**
     * The number of string resID must be greater than 0, and include "%1$s", eg, We are sorry to
     * see that you are concerned about our product. Read our <xliff:g id="privacy">%1$s</xliff:g>
     * carefully.
     */
    private int statementResId;

    /**
     * The statement highlight text, eg, <string name="privacy">Privacy statement</string>
     */
    private int privacyResId;

    /**
     * Text content for customizing checkboxes.
     */
    private String checkboxText;
    /**
     * If Condition statement if visible.
     */
    private boolean statementVisible;
    /**
     * If checkbox should be visible.
     */
    private boolean checkboxVisible = true;
    /**
     * If checkbox is checked or not.
     */
    private boolean checked;
    /**
     * The alert dialog.
     */
    private AlertDialog dialog;
    /**
     * The listener for checked.
     */
    private OnSelectedListener onSelectedListener;
    /**
     * The listener for statement.
     */
    private OnLinkTextClickListener linkClickListener;

    /**
     * The key listener for this dialog.
     */
    private DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            // Treat the back button like the negative button and report the checked state
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                // Back presses only count while the dialog created by this builder is showing.
                if (NearSecurityAlertDialogBuilder.this.dialog != null
                        && NearSecurityAlertDialogBuilder.this.dialog.isShowing()) {
                    if (onSelectedListener != null) {
                        onSelectedListener.onSelected(DialogInterface.BUTTON_NEGATIVE, checked);
                    }
                }
            }
            // Returning false lets the dialog still handle back itself, so the callback fires and
            // the dialog is dismissed as usual.
            return false;
        }
    };

    private Context context;

    public NearSecurityAlertDialogBuilder(@NonNull Context context) {
        // Applies the security dialog style on top of the base dialog theme.
        super(context, R.style.NearAlertDialog_Security);
        this.context = context;
        loadCheckboxText();
    }

    public NearSecurityAlertDialogBuilder(@NonNull Context context, int theme) {
        super(context, theme, R.style.NearAlertDialog_Security);
        this.context = context;
        loadCheckboxText();
    }

    /**
     * Create {@link android.app.AlertDialog} button click listener. When this button is clicked,
     * the function in {@link OnSelectedListener} is called back with the state of the checkbox.
     *
     * @return Return a click listener for the button
     */
    private DialogInterface.OnClickListener createButtonClickListener() {
        // Every button built through the WithClick setters shares this behaviour: it passes the
        // button constant and the current checked state to the listener.
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // If no listener is set, the click only dismisses the dialog as usual.
                if (onSelectedListener != null) {
                    /**
                     * The value of {@code which} will be one of {@link
                     * DialogInterface#BUTTON_POSITIVE}, {@link DialogInterface#BUTTON_NEGATIVE},
                     * {@link DialogInterface#BUTTON_NEUTRAL}
                     */
                    onSelectedListener.onSelected(which, checked);
                }
            }
        };
    }

    private View.OnTouchListener createLinkTouchListener(
            final int indexStart, final int indexEnd) {
        return new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!(v instanceof TextView)) {
                    return false;
                }
                boolean releaseOut = false;
                final int action = event.getActionMasked();
                final float x = event.getX();
                final float y = event.getY();
                final TextView textView = (TextView) v;
                final int offset = textView.getOffsetForPosition(x, y);
                // The caller passes the link length as indexEnd, so the link is bounded by start
                // and start + len, with both ends excluded. For example, start 10 and len 7 mean
                // only offsets 11 to 16 count as inside.
                if (offset <= indexStart || offset >= (indexStart + indexEnd)) {
                    releaseOut = true;
                }

                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        // Returning true on a down event outside the link consumes the whole
                        // gesture. LinkMovementMethod never sees it, so taps on plain text neither
                        // press the view nor fire the span.
                        if (releaseOut) {
                            return true;
                        } else {
                            textView.setPressed(true);
                            textView.invalidate();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        textView.setPressed(false);
                        // The redraw is delayed by INVALIDATE_DELAY so the pressed look stays
                        // visible briefly after release.
                        textView.postInvalidateDelayed(INVALIDATE_DELAY);
                        break;
                    default:
                        break;
                }
                // Returning false for touches inside the link lets LinkMovementMethod still handle
                // them and trigger the clickable span.
                return false;
            }
        };
    }

    private SpannableStringBuilder createClickableStatement(String stat, int start, int len) {

        final SpannableStringBuilder builder = new SpannableStringBuilder(stat);
        NearClickableSpan statSpan = new NearClickableSpan(context);
        // The listener field is read at click time, so a listener set after show still takes
        // effect.
        statSpan.setSpannableStrClickListener(new NearClickableSpan.SpannableStrClickListener() {
            @Override
            public void onClick() {
                if (linkClickListener != null) {
                    linkClickListener.onLinkTextClick();
                }
            }
        });
        // With exclusive bounds, text typed at either edge is not part of the link. For example,
        // start 5 and len 3 cover characters 5 to 7.
        builder.setSpan(statSpan, start, start + len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    private void loadCheckboxText() {
        // The default checkbox text is loaded in the constructor so that setCheckboxText or
        // setCheckboxTextRes can override it before show.
        this.checkboxText = context.getString(R.string.NXcolor_security_alertdialog_checkbox_msg);
    }

    /**
     * Initialize the assigned text and check state for the checkbox.
     */
    private void updateCheckBox() {
        if (dialog == null) {
            return;
        }
        View checkBoxView = dialog
                .findViewById(R.id.nx_security_alert_dialog_checkbox);
        // If the layout has no checkbox of this type, all checkbox settings are ignored.
        if (!(checkBoxView instanceof AppCompatCheckBox)) {
            return;
        }
        // The checkbox is visible by default, and hiding it removes it from the layout.
        if (!checkboxVisible) {
            checkBoxView.setVisibility(View.GONE);
            return;
        }
        checkBoxView.setVisibility(View.VISIBLE);
        AppCompatCheckBox checkBox = (AppCompatCheckBox) checkBoxView;
        // The stored state is applied before the change listener is attached, so setting it here
        // does not report a change.
        checkBox.setChecked(checked);
        checkBox.setText(checkboxText);
        float checkFontScale = context.getResources().getConfiguration().fontScale;
        int checkTextSize = context.getResources().getDimensionPixelSize(
                R.dimen.nx_security_alert_dialog_checkbox_text_size);
        float suitableTextSize = NearChangeTextUtil
                .getSuitableFontSize(checkTextSize, checkFontScale, 5);
        // The size is already in pixels, so COMPLEX_UNIT_PX stops it from being scaled a second
        // time.
        checkBox.setTextSize(TypedValue.COMPLEX_UNIT_PX, suitableTextSize);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The field is updated before the callback so that later button or back-key
                // reports carry the same state. The value 0 tells the listener the checkbox
                // changed rather than a button.
                NearSecurityAlertDialogBuilder.this.checked = isChecked;
                if (NearSecurityAlertDialogBuilder.this.onSelectedListener != null) {
                    NearSecurityAlertDialogBuilder.this.onSelectedListener
                            .onSelected(0, checked);
                }
            }
        });
    }

    private void updateMessageTextSize() {
        if (dialog == null) {
            return;
        }
        View messageView = dialog.findViewById(android.R.id.message);
        if (messageView instanceof TextView) {
            float textFontScale = context.getResources().getConfiguration().fontScale;
            // The scaled size is truncated to whole pixels before it is applied.
            int textSizePx = (int) NearChangeTextUtil
                    .getSuitableFontSize(context.getResources().getDimensionPixelSize(
                            R.dimen.nx_alert_dialog_builder_message_text_size), textFontScale, 5);
            ((TextView) messageView).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
        }
    }

    /**
     * Update Statement if visible.
     */
    private void updateStatement() {
        if (dialog == null) {
            return;
        }
        TextView stView = dialog
                .findViewById(R.id.coui_security_alertdialog_statement);
        if (stView == null) {
            return;
        }
        // The statement is hidden by default and only shown after setStatementVisible(true).
        if (!statementVisible) {
            stView.setVisibility(View.GONE);
            return;
        }

        String statPString;
        String protocolString;

        // Initialize the privacy statement and condition statement
        if (privacyResId <= 0) {
            protocolString = context.getString(R.string.NXcolor_security_alertdailog_privacy);
        } else {
            protocolString = context.getString(privacyResId);
        }
        if (statementResId <= 0) {
            statPString = context.getString(R.string.NXcolor_security_alertdailog_statement,
                    protocolString);
        } else {
            statPString = context.getString(statementResId, protocolString);
        }

        // get statement index
        int start = statPString.indexOf(protocolString);
        int len = protocolString.length();

        // set statement, with a transparent highlight color
        stView.setVisibility(View.VISIBLE);
        // A transparent highlight keeps a tap on the link from leaving a coloured selection
        // behind.
        stView.setHighlightColor(context.getResources().getColor(android.R.color.transparent));
        stView.setText(createClickableStatement(statPString, start, len));
        // LinkMovementMethod is required for the clickable span to receive clicks.
        stView.setMovementMethod(LinkMovementMethod.getInstance());

        // Show the pressed state only for touches on the highlighted statement text
        stView.setOnTouchListener(createLinkTouchListener(start, len));
    }

    /**
     * Set the text content of the checkbox based on the resource ID.
     *
     * @param resId The resource ID of the string to be set.
     */
    public NearSecurityAlertDialogBuilder setCheckboxTextRes(int resId) {
        checkboxText = context.getString(resId);
        return this;
    }

    /**
     * Set the text content of the checkbox.
     *
     * @param text The string content to set.
     */
    public NearSecurityAlertDialogBuilder setCheckboxText(String text) {
        checkboxText = text;
        return this;
    }

    /**
     * Sets the checkbox checked state.
     */
    public NearSecurityAlertDialogBuilder setChecked(boolean checked) {
        this.checked = checked;
        return this;
    }

    /**
     * Sets the checkbox visible state.
     */
    public NearSecurityAlertDialogBuilder setCheckboxVisible(boolean visible) {
        this.checkboxVisible = visible;
        return this;
    }

    /**
     * Set the negative button text according to the resource ID. When the button is clicked, it
     * calls back the listener with the {@code checked} value of the checkbox.
     */
    public NearSecurityAlertDialogBuilder setNegativeButtonWithClick(int resId) {
        super.setNegativeButton(resId, createButtonClickListener());
        return this;
    }

    /**
     * Set the negative button text content. When the button is clicked, it calls back the
     * listener with the {@code checked} value of the checkbox.
     */
    public NearSecurityAlertDialogBuilder setNegativeButtonWithClick(
            String text) {
        super.setNegativeButton(text, createButtonClickListener());
        return this;
    }

    /**
     * Create an {@link AlertDialog} according to the settings and save the instance
     */
    @NonNull
    @Override
    public AlertDialog create() {
        // The back-key listener must be set before super.create() so the created dialog carries
        // it. Keeping the dialog lets show() and the back-key check reach it.
        super.setOnKeyListener(keyListener);
        dialog = super.create();
        return dialog;
    }

    /**
     * Sets the callback that will be called if a key is dispatched to the dialog.
     *
     * @param onKeyListener The callback that will run
     */
    @Override
    public NearSecurityAlertDialogBuilder setOnKeyListener(DialogInterface.OnKeyListener onKeyListener) {
        // Replacing the listener also replaces the built-in one, so the back key no longer reports
        // BUTTON_NEGATIVE with the checked state unless the new listener does so.
        this.keyListener = onKeyListener;
        super.setOnKeyListener(keyListener);
        return this;
    }

    /**
     * Sets the {@link OnLinkTextClickListener}, which is called when the statement is clicked.
     */
    public NearSecurityAlertDialogBuilder setOnLinkTextClickListener(
            OnLinkTextClickListener linkClickListener) {
        this.linkClickListener = linkClickListener;
        return this;
    }

    /**
     * Sets the {@link OnSelectedListener}, which is called when the checkbox changes, a button
     * is clicked or the back key is pressed.
     */
    public NearSecurityAlertDialogBuilder setOnSelectedListener(
            OnSelectedListener onSelectedListener) {
        this.onSelectedListener = onSelectedListener;
        return this;
    }

    /**
     * Set the positive button text according to the resource ID. When the button is clicked, it
     * calls back the listener with the {@code checked} value of the checkbox.
     */
    public NearSecurityAlertDialogBuilder setPositiveButtonWithClick(int resId) {
        super.setPositiveButton(resId, createButtonClickListener());
        return this;
    }

    /**
     * Set the positive button text content. When the button is clicked, it calls back the
     * listener with the {@code checked} value of the checkbox.
     */
    public NearSecurityAlertDialogBuilder setPositiveButtonWithClick(
            String text) {
        super.setPositiveButton(text, createButtonClickListener());
        return this;
    }

    /**
     * Sets the Alert dialog statement visible.
     */
    public NearSecurityAlertDialogBuilder setStatementVisible(boolean visible) {
        this.statementVisible = visible;
        return this;
    }

    /**
     * Set statement text style : Read our <privacy Policy> carefully.
     */
    public NearSecurityAlertDialogBuilder setStatementText(int statementResId,
            int privacyResId) {
        if (statementResId <= 0) {
            this.statementResId = -1;
        } else {
            String temp = context.getString(statementResId);

            // Only templates containing the %1$s placeholder are accepted, because updateStatement
            // formats the privacy text into them. Any other template is replaced by -1, which
            // selects the default.
            if (TextUtils.isEmpty(temp) || !temp.contains("%1$s")) {
                this.statementResId = -1;
            } else {
                this.statementResId = statementResId;
            }
        }

        // The privacy id is stored as given. Values of 0 or less select the default privacy text
        // when the dialog is shown.
        this.privacyResId = privacyResId;
        return this;
    }

    @Override
    public AlertDialog show() {
        // The message, statement and checkbox views can only be looked up once the dialog is
        // shown, so these updates must run after super.show(). Before that, findViewById finds
        // nothing and every update returns early.
        dialog = super.show();
        updateMessageTextSize();
        updateStatement();
        updateCheckBox();
        return dialog;
    }

    /**
     * The callback used to report the checkbox state and the selected button.
     */
    public interface OnSelectedListener {

        /**
         * This method will be invoked when a button of the alert dialog is clicked, the back key
         * is pressed or the checkbox changes.
         *
         * @param which   The button that was clicked (e.g. {@link DialogInterface#BUTTON_POSITIVE}
         *                or {@link DialogInterface#BUTTON_NEGATIVE}), or 0 when the checkbox
         *                changed
         * @param checked If the checkbox is checked
         */
        void onSelected(int which, boolean checked);
    }

    /**
     * The callback used to indicate that the statement link has been clicked.
     */
    public interface OnLinkTextClickListener {

        /**
         * When the statement is clicked,invoked.
         */
        void onLinkTextClick();

    }

}
