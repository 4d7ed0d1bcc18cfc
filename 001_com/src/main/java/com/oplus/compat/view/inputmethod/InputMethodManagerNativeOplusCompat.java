/*
 * Reads the visible height of the input method window on ColorOS Q by passing the manager to the
 * color inner wrapper, returning it untyped as Object.
 */
package com.oplus.compat.view.inputmethod;

import android.view.inputmethod.InputMethodManager;

import com.color.inner.view.inputmethod.InputMethodManagerWrapper;

/**
 * InputMethodManager原生兼容ColorOS Q
 */
public class InputMethodManagerNativeOplusCompat {

    public static Object getInputMethodWindowVisibleHeightQCompat(InputMethodManager inputMethodManager) {
        return InputMethodManagerWrapper.getInputMethodWindowVisibleHeight(inputMethodManager);
    }
}
