/*
 * Returns three overheat thresholds, each read from a Settings.Global key, falling back to an
 * integer resource when the key is missing or not a number.
 */
package com.oplus.games.core.utils

import android.content.Context
import android.provider.Settings
import com.oplus.games.core.R

object TemperatureThresholds {
    @JvmStatic
    fun getOrangeThreshold(context: Context): Int {
        // The resource is read on every call, before the setting, so a missing resource throws
        // Resources.NotFoundException even when the setting exists.
        val default = context.resources.getInteger(R.integer.config_overheat_protector_orange)
        return Settings.Global.getInt(
            context.contentResolver,
            "op_temperature_orange",
            default
        )
    }

    @JvmStatic
    fun getPurpleThreshold(context: Context): Int {
        val default = context.resources.getInteger(R.integer.config_overheat_protector_purple)
        return Settings.Global.getInt(
            context.contentResolver,
            "op_temperature_purple",
            default
        )
    }

    @JvmStatic
    fun getRedThreshold(context: Context): Int {
        val default = context.resources.getInteger(R.integer.config_overheat_protector_red)
        return Settings.Global.getInt(
            context.contentResolver,
            "op_temperature_red",
            default
        )
    }
}
