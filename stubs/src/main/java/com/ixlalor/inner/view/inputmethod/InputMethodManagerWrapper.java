/*
 * Stand-in for the device vendor's framework class
 * com.ixlalor.inner.view.inputmethod.InputMethodManagerWrapper, which only exists on the vendor's
 * devices. It passes the call to the platform's own InputMethodManager.
 */
package com.ixlalor.inner.view.inputmethod;

import android.view.inputmethod.InputMethodManager;

public class InputMethodManagerWrapper {

    public static int getInputMethodWindowVisibleHeight(InputMethodManager inputMethodManager) {
        return inputMethodManager.getInputMethodWindowVisibleHeight();
    }
}
