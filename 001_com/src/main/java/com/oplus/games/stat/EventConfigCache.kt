/*
 * Stores a ConfigDto as JSON in the private "game_space" preferences and decodes it back with
 * Gson; a GAID string is read from the same file. Preferences, editor and Gson are created on
 * first use and then reused.
 */
package com.oplus.games.stat

import android.content.Context
import com.google.gson.Gson
import com.heytap.global.community.dto.res.ConfigDto
import com.oplus.games.core.AppConfig
import com.oplus.games.core.utils.LogTagProvider
import log.Logger

class EventConfigCache : SpEventProxy, LogTagProvider {

    private val KEY_EVENT_CONFIG_DATA: String = "pref_event_config"
    val KEY_GOOGLE_GAID: String = "pref_google_gaid"

    val GAME_SPACE: String = "game_space"
    /**
     * Resolved on first access, so AppConfig must already hold a context by then.
     */
    val sharedPreferences by lazy {
        AppConfig.getContext().getSharedPreferences(GAME_SPACE, Context.MODE_PRIVATE)
    }

    val editor by lazy {
        sharedPreferences.edit()
    }
    val gson: Gson by lazy {
        Gson()
    }

    override fun getGoogleGaid(): String {
        return sharedPreferences.getString(KEY_GOOGLE_GAID, "") ?: ""
    }

    override fun getEventConfig(): ConfigDto? {
        val value = sharedPreferences.getString(KEY_EVENT_CONFIG_DATA, null).also {
            Logger.d(TAG, "getEventConfigData:$it")
        }
        // A missing key gives null, which Gson returns as null; malformed JSON throws, is logged
        // and yields null.
        return runCatching {
            gson.fromJson(value, ConfigDto::class.java)
        }.onFailure {
            Logger.e(TAG, "error in getEventConfigData ${it.message}", it)
        }.getOrNull()
    }

    override fun updateEventConfig(data: ConfigDto?) {
        // Null input is ignored, leaving any stored config in place.
        if (data != null) {
            gson.toJson(data)?.let {
                Logger.d(TAG, "updateEventConfig:$it")
                editor.putString(KEY_EVENT_CONFIG_DATA, it).apply()
            }
        }
    }


}
