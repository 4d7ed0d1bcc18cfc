package com.heytap.nearx.track.internal.storage

import android.content.Context
import android.content.SharedPreferences
import com.heytap.nearx.track.internal.common.content.GlobalConfigHelper

/**
 * The SDK's saved values: the track settings (getInstance) and the values the NearX SDKs share,
 * such as the app uuid (getNearxSP), each in its own preferences file of the app.
 */
internal class SharePreHelper private constructor(name: String) {

    private val sp: SharedPreferences =
        GlobalConfigHelper.context.getSharedPreferences(name, Context.MODE_PRIVATE)

    fun getString(key: String, defValue: String?): String? = sp.getString(key, defValue)

    fun set(key: String, value: String?) {
        sp.edit().putString(key, value).apply()
    }

    fun getLong(key: String, defValue: Long): Long = sp.getLong(key, defValue)

    fun putLong(key: String, value: Long) {
        sp.edit().putLong(key, value).apply()
    }

    companion object {
        private val trackSp by lazy { SharePreHelper("nearx_track_sp") }
        private val nearxSp by lazy { SharePreHelper("nearx_sp") }

        @JvmStatic
        fun getInstance(): SharePreHelper = trackSp

        @JvmStatic
        fun getNearxSP(): SharePreHelper = nearxSp
    }
}
