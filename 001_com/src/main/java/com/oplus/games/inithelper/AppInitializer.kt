/*
 * Runs every AppInitializer service found through ExpRouter when the application is created and
 * when its configuration changes. onCreate sets up each service for the main process or another
 * process, and a failure in one service does not stop the rest. It then compares the stored
 * version with the installed version code, and in the main process it calls migrate on every
 * service before it saves the new version. Both callbacks use the same lazily loaded service list.
 */
package com.oplus.games.inithelper

import android.app.Application
import android.content.res.Configuration
import com.oplus.games.core.SharedPrefUtil
import com.oplus.games.core.comp.AppInitializer as IAppInit
import com.oplus.games.core.utils.AppInfoUtils
import com.oplus.games.core.utils.LogTagProvider
import kotlinx.coroutines.MainScope
import log.Logger
import router.ExpRouter

class AppInitializer : AppInitHelper, LogTagProvider {

    val scope = MainScope()

    /**
     * The list loads on first use and is reused by both callbacks, so the services run in the
     * order ExpRouter returns them.
     */
    val appInitList: List<IAppInit> by lazy {
        ExpRouter.getAllServices(IAppInit::class.java).toList()
    }

    override fun onConfigurationChanged(
        app: Application,
        isMainProcess: Boolean,
        newConfig: Configuration
    ) {
        // In other processes takeIf yields null, so no service sees the change.
        appInitList.takeIf { isMainProcess }?.forEach { item ->
            //避免因为一个init出错导致后续全部初始化失败
            runCatching {
                item.onConfigurationChanged(app, newConfig)
            }
        }
    }

    override fun onCreate(app: Application, isMainProcess: Boolean) {
        appInitList.forEach { item ->
            runCatching {
                Logger.d(TAG, "onCreate: init ${item::class.java.simpleName}")
                if (isMainProcess) {
                    item.initMainProcess(app, "oosExpOneplusSign")
                } else {
                    item.initOtherProcess(app, "oosExpOneplusSign")
                }
            }.onFailure {
                it.printStackTrace()
                Logger.error(TAG, "onCreate:find crash when init $item", it)
            }
        }

        // add migrate logic
        val preVersion = SharedPrefUtil.getCurrentVersion(app)
        val currentVersion = AppInfoUtils.getVersionCode(app)
        var oldVersion = 0L
        var newVersion = 0L
        // Only the quotient by VERSION_MASK decides migration. For example, 12005 to 13001 gives
        // 12 and 13, so migrate runs, while 12001 to 12005 gives 12 and 12, so it does not.
        if (preVersion < currentVersion) {
            oldVersion = preVersion / VERSION_MASK
            newVersion = currentVersion / VERSION_MASK
        }
        //每个进程都会执行onCreate，所以需要判断主进程，避免被执行多次
        if (isMainProcess && oldVersion < newVersion) {
            appInitList.forEach { item ->
                item.migrate(oldVersion, newVersion)
            }
        }

        // The stored version is only raised, never lowered. This runs only in the main process.
        if (isMainProcess && preVersion < currentVersion) {
            SharedPrefUtil.setCurrentVersion(app, currentVersion)
        }
    }

    companion object {
        private const val VERSION_MASK = 1_000
    }
}
