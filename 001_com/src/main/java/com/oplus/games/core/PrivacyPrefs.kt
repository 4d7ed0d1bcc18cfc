package com.oplus.games.core

import android.content.Context

/**
 * Marks that the privacy statement changed and its notice is due, once for each region kind.
 */
object PrivacyPrefs {

    private const val PREFS = "privacy_prefs"
    private const val KEY_NOTICE = "privacy_notice_pending"
    private const val KEY_SECONDARY_NOTICE = "privacy_secondary_notice_pending"

    private fun prefs(context: Context) = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    @JvmStatic
    fun needsNotice(context: Context): Boolean = prefs(context).getBoolean(KEY_NOTICE, false)

    @JvmStatic
    fun clearNotice(context: Context) = prefs(context).edit().putBoolean(KEY_NOTICE, false).apply()

    @JvmStatic
    fun needsSecondaryNotice(context: Context): Boolean = prefs(context).getBoolean(KEY_SECONDARY_NOTICE, false)

    @JvmStatic
    fun clearSecondaryNotice(context: Context) = prefs(context).edit().putBoolean(KEY_SECONDARY_NOTICE, false).apply()

    @JvmStatic
    fun markNoticeDue(context: Context) =
        prefs(context).edit().putBoolean(KEY_NOTICE, true).putBoolean(KEY_SECONDARY_NOTICE, true).apply()
}
