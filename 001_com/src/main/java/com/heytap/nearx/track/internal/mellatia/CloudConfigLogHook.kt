package com.heytap.nearx.track.internal.mellatia

import com.heytap.nearx.track.internal.extension.getLogger
import sdk.common.log.ILogHook
import sdk.common.log.LogLevel

/**
 * Hands the cloud config controls' log lines to the track SDK's logger.
 */
internal class CloudConfigLogHook : ILogHook {
    override fun log(level: LogLevel, tag: String, msg: String): Boolean {
        when (level) {
            LogLevel.LEVEL_ERROR -> getLogger().error(tag, msg)
            LogLevel.LEVEL_WARNING -> getLogger().warning(tag, msg)
            LogLevel.LEVEL_INFO -> getLogger().info(tag, msg)
            LogLevel.LEVEL_VERBOSE -> getLogger().verbose(tag, msg)
            else -> getLogger().debug(tag, msg)
        }
        return true
    }
}
