package com.oplus.games.core

import android.content.Context
import com.oplus.games.core.global.SharedPrefs

/**
 * The app's mode preferences. In basic mode the app runs without its online services: the
 * statistics SDK, push and the performance monitor are not started.
 */
object GamePrefs {

    private const val KEY_BASIC_MODE = "pref_key_basic_mode"

    const val BASIC_MODE_OFF = 0

    const val BASIC_MODE_ON = 1

    @JvmStatic
    fun isBasicMode(context: Context): Boolean {
        return getBasicModeValue(context) == BASIC_MODE_ON
    }

    /** The stored basic-mode value, [BASIC_MODE_OFF] when none was stored. */
    @JvmStatic
    fun getBasicModeValue(context: Context): Int {
        return SharedPrefs.getInt(context, KEY_BASIC_MODE, BASIC_MODE_OFF)
    }

    /**
     * Stores the basic-mode value. The write is committed before this returns, in the
     * multi-process preferences file, so other processes read the new value.
     */
    @JvmStatic
    fun setBasicModeValue(context: Context, value: Int) {
        SharedPrefs.putIntSync(context, KEY_BASIC_MODE, value)
    }
}
