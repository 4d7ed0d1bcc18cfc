package com.heytap.nearx.uikit.internal.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.heytap.nearx.uikit.widget.edittext.NearEditText;

/**
 * Theme hooks of NearEditText: the theme reads its attributes once the edit text's helpers exist,
 * then sets the cursor, and it gives the focused color of the box. The hooks that a theme leaves
 * empty do nothing by default.
 */
public interface NearEditTextDelegate {

    void applyAttributes(NearEditText editText, AttributeSet attrs, int defStyleAttr);

    void updateCursorDrawable();

    void reset();

    void setEnabled(boolean enabled);

    int getFocusedTextColor(@NonNull Context context);

    default void setTextStyle(int style) {
    }

    default void setFocusChanged(boolean hasFocused) {
    }

    default void release() {
    }

    default void setErrorStatus() {
    }

    default void setHintEnabled(boolean enabled) {
    }
}
