package com.heytap.common.manager

import android.app.Application
import android.content.Context
import com.heytap.common.Logger

/**
 * Names the stores of this process and app id, so each process keeps its own: the main process
 * has an empty flag, another one the part of its name after ':'.
 */
class ProcessConfigManager(
    private val context: Context,
    private val logger: Logger?,
    private val appId: String
) {
    fun processName(): String {
        val name = Application.getProcessName() ?: return ""
        return name.substringAfter(':', "")
    }

    fun spName(): String {
        val flag = processName()
        return "httpdns_config" + (if (flag.isEmpty()) "" else "_$flag") + (if (appId.isEmpty()) "" else "_$appId")
    }
}
