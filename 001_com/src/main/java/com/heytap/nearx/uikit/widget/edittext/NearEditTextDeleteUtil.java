package com.heytap.nearx.uikit.widget.edittext;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.heytap.nearx.uikit.R;
import com.heytap.nearx.uikit.utils.NearDrawableUtil;

/**
 * Quick delete button of NearEditText: an icon at the end of the box, shown while the box is
 * focused and holds text; a tap on it clears the text unless the deleted listener takes the tap.
 */
class NearEditTextDeleteUtil {

    private final NearEditText editText;
    private boolean fastDeletable;
    private boolean deleteVisible;
    private boolean hasFocus;
    private boolean pressed;
    private Drawable normalDrawable;
    private Drawable pressedDrawable;
    private NearEditText.OnTextDeletedListener textDeletedListener;
    private NearEditText.OnPasswordDeletedListener passwordDeletedListener;

    NearEditTextDeleteUtil(NearEditText editText, boolean fastDeletable) {
        this.editText = editText;
        this.fastDeletable = fastDeletable;
        normalDrawable = editText.getDeleteNormalDrawable();
        if (normalDrawable == null) {
            normalDrawable = NearDrawableUtil.getDrawable(editText.getContext(), R.drawable.nx_edit_text_delete_icon);
        }
        pressedDrawable = editText.getDeletePressedDrawable();
        setBounds(normalDrawable);
        setBounds(pressedDrawable);
        hasFocus = editText.hasFocus();
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateDeleteIcon();
            }
        });
        updateDeleteIcon();
    }

    private static void setBounds(Drawable drawable) {
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
    }

    boolean isFastDeletable() {
        return fastDeletable;
    }

    void setFastDeletable(boolean enable) {
        fastDeletable = enable;
        updateDeleteIcon();
    }

    void setOnTextDeletedListener(NearEditText.OnTextDeletedListener listener) {
        textDeletedListener = listener;
    }

    void setOnPasswordDeletedListener(NearEditText.OnPasswordDeletedListener listener) {
        passwordDeletedListener = listener;
    }

    Drawable getDeleteDrawable() {
        return pressed && pressedDrawable != null ? pressedDrawable : normalDrawable;
    }

    void setDeleteVisible(boolean visible) {
        deleteVisible = visible;
    }

    void setQuickDeleteDrawable(Drawable drawable) {
        setNormalDrawable(drawable);
    }

    void setNormalDrawable(Drawable drawable) {
        if (drawable != null) {
            normalDrawable = drawable;
            setBounds(normalDrawable);
            showIcon();
        }
    }

    void setPressedDrawable(Drawable drawable) {
        pressedDrawable = drawable;
        setBounds(pressedDrawable);
        showIcon();
    }

    /** The edit text's own compound drawables, at the start and end of the box. */
    void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        editText.setCompoundDrawablesRelative(left, top, right, bottom);
    }

    void onFocusChanged(boolean focused) {
        updateFocus(focused);
    }

    void updateFocus(boolean focused) {
        hasFocus = focused;
        updateDeleteIcon();
    }

    void reset() {
        pressed = false;
        updateDeleteIcon();
        showIcon();
    }

    private void updateDeleteIcon() {
        boolean visible = fastDeletable && hasFocus && editText.isEnabled() && editText.length() > 0;
        if (visible != deleteVisible) {
            deleteVisible = visible;
            setCompoundDrawables(null, null, visible ? getDeleteDrawable() : null, null);
        }
    }

    private void showIcon() {
        if (deleteVisible) {
            setCompoundDrawables(null, null, getDeleteDrawable(), null);
        }
    }

    private boolean isOnIcon(MotionEvent event) {
        return event.getX() >= editText.getWidth() - editText.getCompoundPaddingRight();
    }

    boolean onTouchEvent(MotionEvent event) {
        if (!deleteVisible) {
            return editText.superOnTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (isOnIcon(event)) {
                    pressed = true;
                    showIcon();
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (pressed) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (pressed) {
                    pressed = false;
                    showIcon();
                    if (isOnIcon(event) && (textDeletedListener == null || !textDeletedListener.onTextDeleted())) {
                        editText.setText("");
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (pressed) {
                    pressed = false;
                    showIcon();
                    return true;
                }
                break;
            default:
                break;
        }
        return editText.superOnTouchEvent(event);
    }

    boolean onHoverEvent(MotionEvent event) {
        return editText.superDispatchHoverEvent(event);
    }

    boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DEL && passwordDeletedListener != null
                && passwordDeletedListener.onPasswordDeleted()) {
            return true;
        }
        return editText.superOnKeyDown(keyCode, event);
    }
}
