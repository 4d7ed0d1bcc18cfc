/*
 * Top-level helpers that return the Application and formatted strings through ApplicationInitMain.
 */
package com.oplus.games.explore

import android.app.Application
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes

fun getApplication(): Application {
    return ApplicationInitMain.getApplication()
}

const val ENABLED = false

/**
 * quantity picks the plural form and formatArgs fill its placeholders, e.g. quantity 1 in English
 * selects the one form.
 */
fun getQuantityStringFormatted(@PluralsRes id: Int, quantity: Int, vararg formatArgs: Any?): String {
    return ApplicationInitMain.getApplication().resources.getQuantityString(id, quantity, *formatArgs)
}

fun getStringFormatted(@StringRes id: Int, vararg formatArgs: Any?): String {
    return ApplicationInitMain.getApplication().getString(id, *formatArgs)
}
