/*
 * Builds a JSONObject of extra information that TVPlugin fills in, and asks that same plugin
 * whether such information should be added; the plugin is created only once, on first use.
 */
package com.heytap.nearx.track.internal.utils

import com.heytap.nearx.track.internal.utils.device.TVPlugin
import org.json.JSONException
import org.json.JSONObject

object ExtraInformationManager {

    @Throws(JSONException::class)
    fun getExtraInfo(): JSONObject {
        val info = JSONObject()
        getTvPlugin().initJson(info)
        return info
    }

    fun isNeedAddExtraInfo(): Boolean {
        return getTvPlugin().isNeedTVPlugin()
    }

    /**
     * The lazy delegate creates a single TVPlugin on first access, so getExtraInfo and
     * isNeedAddExtraInfo share one instance.
     */
    private val tvPluginDelegate: TVPlugin by lazy { TVPlugin() }
    private fun getTvPlugin(): TVPlugin {
        return tvPluginDelegate
    }
}
