/*
 * Styles a NearEditText by reading its XML attributes, setting the cursor drawable and supplying
 * the focused text color. applyAttributes stores the edit text and its context, and
 * updateCursorDrawable later reads that stored edit text, so applyAttributes must run first. The
 * hint color is applied only under a specific combination of attributes.
 */
package com.heytap.nearx.uikit.widget.edittext;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

import com.heytap.nearx.uikit.R;
import com.heytap.nearx.uikit.internal.widget.NearEditTextDelegate;
import com.heytap.nearx.uikit.utils.NearDrawableUtil;

import java.lang.reflect.Field;

import annotations.NonNull;

public class NearEditTextTheme implements NearEditTextDelegate {

    private Context context;
    private EditText editText;



    @Override
    public void applyAttributes(NearEditText editText, AttributeSet attrs, int defStyleAttr) {
        // Kept for updateCursorDrawable, which has no parameter of its own.
        this.editText = editText;
        this.context = editText.getContext();
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.NearEditText, defStyleAttr, 0);
        // The plain hint is colored only when nxHintColor is present, nxHintEnabled is true
        // (default false) and nxEnableTopHint is false (default true); the hint text then moves
        // from the top label into the ordinary hint and the top hint is cleared.
        if (a.hasValue(R.styleable.NearEditText_nxHintColor)) {
            boolean hintEnabled = a.getBoolean(R.styleable.NearEditText_nxHintEnabled, false);
            boolean isLabelShowEnabled = a.getBoolean(R.styleable.NearEditText_nxEnableTopHint, true);
            if (hintEnabled && !isLabelShowEnabled) {
                editText.setHintTextColor(a.getColorStateList(R.styleable.NearEditText_nxHintColor));
                editText.setHint(editText.getUiAndHintUtil().getHint());
                editText.setTopHint("");
            }
        }
    }

    @Override
    public void updateCursorDrawable() {
        int version = Build.VERSION.SDK_INT;
        if (version <= Build.VERSION_CODES.P) {
            // Before API 29 the cursor drawable can only be set through the hidden TextView field
            try {
                Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
                mCursorDrawableRes.setAccessible(true);
                // Any reflection failure is swallowed, leaving the platform's default cursor.
                mCursorDrawableRes.setInt(editText, R.drawable.nx_cursor_default);
            } catch (Exception ignore) {

            }
        } else {
            // API 29 and above expose a public setter, so no reflection is needed.
            editText.setTextCursorDrawable(R.drawable.nx_cursor_default);
        }
    }

    public void refreshStyle() {
    }

    @Override
    public int getFocusedTextColor(@NonNull Context context) {
        // Resolved through getResources().getColor(int), so the context's theme is not consulted.
        return context.getResources().getColor(R.color.nx_edit_text_color_focused);
    }

    @Override
    public void reset() {
    }

    public void setRomStyle(boolean isRomStyle) {
    }

    @Override
    public void setEnabled(boolean enabled) {
    }

    public void setErrorRes(int errorResId) {
    }
}
