/*
 * Holds a cloud-config parser together with the service interfaces it resolves, returned through
 * plain getters.
 */
package com.heytap.nearx.track.internal.mellatia

import com.heytap.nearx.cloudconfig.api.ConfigParser

class TrackConfigParser(private val parser: ConfigParser, private val service: Array<Class<*>>) {

    fun getParser(): ConfigParser {
        return parser
    }

    fun getService(): Array<Class<*>> {
        return service
    }

}
