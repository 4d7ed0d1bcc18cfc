/*
 * Decides once whether the code runs in the app's main process by comparing the package name with
 * the name of the running process whose pid matches the current one.
 */
package com.heytap.nearx.track.internal.utils

import android.app.ActivityManager
import android.content.Context
import com.heytap.nearx.track.internal.common.content.GlobalConfigHelper

object ProcessUtil {

    /**
     * Computed on first access and then cached, so GlobalConfigHelper's context must be set by
     * then.
     */
    val isMainProcess: Boolean by lazy {
        GlobalConfigHelper.getContext().packageName == getCurrentProcessName()
    }

    private fun getCurrentProcessName(): String {
        var processName = GlobalConfigHelper.getContext().getPackageName()
        try {
            val pid = android.os.Process.myPid()
            val manager = GlobalConfigHelper.getContext()
                .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // With no matching entry, or if the query throws, the package name is kept and the
            // process counts as main.
            for (process in manager.runningAppProcesses) {
                if (process.pid == pid) {
                    processName = process.processName
                }
            }
        } catch (e: Exception) {
            // 查询失败时沿用包名
        }
        return processName
    }
}
