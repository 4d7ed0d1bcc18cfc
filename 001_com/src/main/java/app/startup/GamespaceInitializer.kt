/*
 * Registers the route dispatcher with the router, then runs the remaining startup steps in order:
 * core application setup, web configuration, offline resource packages, account SDK, navigator and
 * online config. Other entry points register a flavor bridge and pass launch and exit events to
 * launch statistics.
 */
package app.startup

import android.app.Application
import app.navigation.NavigatorHolder
import app.navigation.NavigatorImpl
import app.stats.LaunchStats
import com.ixlalor.gamespace.feature.core.CoreApplication
import com.ixlalor.gamespace.manager.AccountManager2
import com.ixlalor.gamespace.manager.OnlineConfigManager
import com.ixlalor.gamespace.webview.LanreLinConfigurator
import com.oplus.games.core.BridgeRegistry
import com.oplus.games.core.cdorouter.CdoRouter
import com.oplus.games.module.opap.RouteDispatcher
import com.oplus.offlineres.OfflineResManager

object GamespaceInitializer {

    private const val OFFLINE_RES_CONFIG_CODE = "offline_res_config"

    fun initFeatures() {

        BridgeRegistry.register(OosFlavorImpl)
    }

    fun reportUsage(usageTime: Long) {

        LaunchStats.reportExit()
    }

    fun init(context: Application) {
        val dispatcher = RouteDispatcher.getInstance()
        CdoRouter.addHandler(dispatcher)
        // Anything thrown while creating or starting the core application is caught here, so the
        // web, offline resource, account, navigator and online config setup below still runs.
        try {

            val coreApplication = CoreApplication()
            coreApplication.onCreate2(context)
        } catch (e: Throwable) {
        }

        LanreLinConfigurator.init(context)
        // The web pages' offline resource packages: their list comes from the cloud config.
        OfflineResManager.init(context) { it }
        // Observing starts only after the manager has been initialized with the context on the
        // line above.
        OfflineResManager.observeOfflinePackages(OFFLINE_RES_CONFIG_CODE)
        AccountManager2.initAccountSdk(context)
        NavigatorHolder.setNavigator(NavigatorImpl())
        OnlineConfigManager.getInstance(context).init()
    }

    fun release() {

        LaunchStats.reportLaunch()
    }

}
