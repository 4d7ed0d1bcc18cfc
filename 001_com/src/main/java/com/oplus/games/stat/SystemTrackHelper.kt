/*
 * Reads the stored event config to decide whether system tracking is on and whether an event is
 * listed; setConfig replaces that config.
 */
package com.oplus.games.stat

import com.heytap.global.community.dto.res.ConfigDto

object SystemTrackHelper {
    fun setConfig(configDto: ConfigDto?) {
        getSpEventProxy().updateEventConfig(configDto)
    }

    val isSystemTrackEnable: Boolean
        get() {
            val config = getSpEventProxy().getEventConfig()
            // Only a poplus value of exactly "1" enables it; no stored config means disabled.
            if (config != null) {
                return "1" == config.poplus
            }
            return false
        }

    fun isEventTracked(category: String, name: String): Boolean {
        val dto = getSpEventProxy().getEventConfig()
        if (dto != null) {
            val eventList = dto.events
            if (eventList != null) {
                for (it in eventList) {
                    // Tag and id must both match; a null config or event list gives false.
                    if (category == it.tag && name == it.id) {
                        return true
                    }
                }
            }
        }
        return false
    }
}
