/*
 * Supplies the behaviour an edit text delegates to its theme: reading the hint attributes, setting
 * the cursor drawable and giving a focused text colour, while reset, setTextStyle,
 * setFocusChanged, setEnabled and release do nothing. applyAttributes must run before
 * updateCursorDrawable, because it stores the edit text that the cursor code writes to.
 */
package com.heytap.nearx.uikit.internal.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.heytap.nearx.uikit.R;
import com.heytap.nearx.uikit.widget.edittext.NearEditText;

import java.lang.reflect.Field;

public class NearEditTextTheme2 implements NearEditTextDelegate {
    private Context mContext;
    private EditText mEditText;

    @Override
    public void updateCursorDrawable() {
        // Build.VERSION_CODES.P is API 28, and setTextCursorDrawable exists only from API 29. On
        // older releases the private TextView field is set by reflection, and any failure there
        // leaves the platform's cursor in place.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            try {
                Field drawableResField = TextView.class.getDeclaredField("mCursorDrawableRes");
                drawableResField.setAccessible(true);
                drawableResField.set(mEditText, R.drawable.nx_cursor_default);
            } catch (Exception ignored) {

            }
        } else {
            mEditText.setTextCursorDrawable(R.drawable.nx_cursor_default);
        }
    }

    @Override
    public void applyAttributes(NearEditText editText, AttributeSet attrs, int defStyleAttr) {
        // Kept for updateCursorDrawable, so this call must come first.
        mEditText = editText;
        mContext = editText.getContext();
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.NearEditText, defStyleAttr, 0);
        // The hint is changed only when a hint colour is given, nxHintEnabled is true (default
        // false) and nxEnableTopHint is false (default true). For example, enabled=true and
        // topHint=false applies the colour, moves the hint into the plain hint and clears the top
        // hint.
        if (typedArray.hasValue(R.styleable.NearEditText_nxHintColor)) {
            boolean isHintEnable = typedArray.getBoolean(R.styleable.NearEditText_nxHintEnabled, false);
            boolean isHintEnableTop = typedArray.getBoolean(R.styleable.NearEditText_nxEnableTopHint, true);
            if (isHintEnable) {
                if (!isHintEnableTop) {
                    editText.setHintTextColor(typedArray.getColorStateList(R.styleable.NearEditText_nxHintColor));
                    editText.setHint(editText.getUiAndHintUtil().getHint());
                    editText.setTopHint("");
                }
            }
        }
    }

    // do nothing in theme2
    @Override
    public void reset() {

    }

    // do nothing in theme2
    @Override
    public void setTextStyle(int style) {

    }

    // do nothing in theme2
    @Override
    public void setFocusChanged(boolean hasFocused) {

    }

    // do nothing in theme2
    @Override
    public void setEnabled(boolean enabled) {

    }

    @Override
    public void release() {

    }

    @Override
    public int getFocusedTextColor(@NonNull Context context) {
        // Returns the same colour resource whatever the passed context's theme.
        return context.getResources().getColor(R.color.nx_edit_text_color_focused);
    }
}
