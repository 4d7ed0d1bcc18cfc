/*
 * Stand-in for the device vendor's framework class
 * com.color.inner.view.inputmethod.InputMethodManagerWrapper, which only exists on the vendor's
 * devices. It asks the platform's own InputMethodManager.
 */
package com.color.inner.view.inputmethod;

import android.view.inputmethod.InputMethodManager;

public class InputMethodManagerWrapper {

    public static int getInputMethodWindowVisibleHeight(InputMethodManager inputMethodManager) {
        return inputMethodManager.getInputMethodWindowVisibleHeight();
    }
}
