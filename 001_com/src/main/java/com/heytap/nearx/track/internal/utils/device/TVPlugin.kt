/*
 * Reports whether the device is a television that also has the optional
 * com.statistics.track.TvPluginInfo class loadable, and stamps a JSON object with a TV device type
 * and a version string read from that class by reflection. Reflection failures are logged rather
 * than thrown.
 */
package com.heytap.nearx.track.internal.utils.device

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.util.Log
import com.heytap.nearx.track.internal.common.content.GlobalConfigHelper
import com.heytap.nearx.track.internal.extension.logger
import org.json.JSONObject

/**
 * DESC: tv plugin
 */
class TVPlugin {

    private val TAG = this::class.java.simpleName

    private fun getTVInfo(): String {
        return try {
            val clazz = Class.forName("com.statistics.track.TvPluginInfo")
            val method =
                clazz.getDeclaredMethod("getTvInfo", Context::class.java)
            method.isAccessible = true
            // A null receiver works only because the method is static. A missing class or method,
            // or a null or non-String result failing the cast below, lands in the catch and yields
            // an empty string.
            val tvInfo = method.invoke(null, GlobalConfigHelper.getContext())
            logger.debug(TAG, "getTVInfo  getTVInfo info  is $tvInfo")
            tvInfo as String
        } catch (e: Exception) {
            logger.error(TAG, "getTVInfo  exception is ${Log.getStackTraceString(e)}")
            ""
        }

    }

    fun initJson(jsonObject: JSONObject): JSONObject {
        // Mutates and returns the same object, and overwrites any existing values under these two
        // keys.
        jsonObject.put("\$device_type", "TV")
        jsonObject.put("\$device_version", getTVInfo())
        return jsonObject
    }


    /*************************[Appearance Interface]*************************/
    fun isNeedTVPlugin(): Boolean {
        val isTvDevice = isTVDevice(GlobalConfigHelper.getContext())
        var result = false
        // Only a television UI mode triggers the class lookup, so non-TV devices return false
        // without touching reflection.
        if (isTvDevice) {
            try {
                Class.forName("com.statistics.track.TvPluginInfo")
                result = true
            } catch (e: Exception) {
                logger.error(TAG, "isNeedTVPlugin  exception is ${Log.getStackTraceString(e)}")
            }
        }
        logger.debug(TAG, "isNeedTVPlugin  result info  is ${result}")
        return result
    }

    private fun isTVDevice(context: Context): Boolean {
        val uiMode = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        val result = Configuration.UI_MODE_TYPE_TELEVISION == uiMode.currentModeType
        logger.debug(TAG, "getTVInfo  getTVInfo info  is $result")
        return result
    }

}
