/*
 * Interface for registering any number of classes with an optional parser, an API environment and
 * a logger.
 */
package com.oplus.nearx.cloudconfig.api

import com.oplus.nearx.cloudconfig.ApiEnvironment
import log.Logger

interface ConfigRegistry {
    fun registerConfigParser(
        configParser: ConfigParser2? = null, apiEnv: ApiEnvironment,
        logger: Logger, vararg clazz: Class<*>
    )
}
