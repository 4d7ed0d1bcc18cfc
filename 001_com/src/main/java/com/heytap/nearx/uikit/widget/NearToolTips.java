package com.heytap.nearx.uikit.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A tip bubble shown by an anchor view; style 0 has a close action (a tap on it), style 1 not.
 */
public class NearToolTips extends PopupWindow {

    public interface OnCloseIconClickListener {
        void a();
    }

    private final TextView content;
    private final int style;
    private OnCloseIconClickListener closeListener;

    public NearToolTips(Context context) {
        this(context, 0);
    }

    public NearToolTips(Context context, int style) {
        super(context);
        this.style = style;
        content = new TextView(context);
        content.setTextColor(Color.WHITE);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        content.setPadding(pad, pad, pad, pad);
        content.setOnClickListener(v -> {
            if (this.style == 0 && closeListener != null) {
                closeListener.a();
            }
            dismiss();
        });
        setContentView(content);
        setBackgroundDrawable(new ColorDrawable(0xE0333333));
        setWidth(-2);
        setHeight(-2);
    }

    /** Whether a touch outside dismisses the tip. */
    public void z(boolean dismissOnTouchOutside) {
        setOutsideTouchable(dismissOnTouchOutside);
        setFocusable(dismissOnTouchOutside);
    }

    /** Sets the tip's text. */
    public void y(CharSequence text) {
        content.setText(text);
    }

    /** Shows the tip below the anchor. */
    public void F(View anchor, int gravity) {
        showAsDropDown(anchor, 0, 0, Gravity.START);
    }

    /** Shows the tip by the anchor. */
    public void D(View anchor) {
        F(anchor, Gravity.BOTTOM);
    }

    public void B(OnCloseIconClickListener listener) {
        closeListener = listener;
    }
}
