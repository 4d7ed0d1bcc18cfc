package com.oplus.common.ktx

import android.view.View
import android.view.inputmethod.InputMethodManager

/** Focuses the view and asks the input method to show the keyboard for it. */
fun View.showKeyboard() {
    requestFocus()
    context.getSystemService(InputMethodManager::class.java)?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

/** Asks the input method to hide the keyboard of the view's window. */
fun View.hideKeyboard() {
    context.getSystemService(InputMethodManager::class.java)?.hideSoftInputFromWindow(windowToken, 0)
}
