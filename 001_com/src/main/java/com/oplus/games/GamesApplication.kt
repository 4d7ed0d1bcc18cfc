/*
 * Sets up the app's shared services per process: attachBaseContext fills the global context
 * holders, initMainProcess builds the router, database, stats uploader, push and statistics, and
 * initOtherProcess prepares only the floatservice process. Basic mode from GamePrefs gates the
 * network-facing steps: statistics, push and OAPM initialization run only when it is off, and the
 * stats uploader treats it as the CTA state. Most optional steps are wrapped in runCatching or try
 * blocks, so a failure is logged or dropped and startup goes on. A lifecycle callback counts
 * started activities to measure each foreground session.
 */
package com.oplus.games

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.database.sqlite.SQLiteDatabase
import androidx.appcompat.app.AppCompatDelegate
import com.heytap.nearx.uikit.NearManager
import com.nearme.common.util.AppUtil
import com.oplus.common.app.CommonBaseApplication
import com.oplus.common.app.SimpleActivityLifecycleCallbacks
import com.oplus.common.ktx.resetDensity
import com.oplus.compat.utils.util.AdapterHelper
import com.oplus.gams.push.PushManager
import com.oplus.games.core.AppContextHolder
import com.oplus.games.core.BaseOpApp
import com.oplus.games.core.GameCoreInit
import com.oplus.games.core.GamePrefs
import com.oplus.games.core.cdorouter.CdoRouter
import com.oplus.games.core.sdkinit.StaticInit
import com.oplus.games.core.utils.DeviceUtils
import com.oplus.games.core.utils.AppBridge
import com.oplus.games.core.utils.SecondaryAppBridge
import com.oplus.games.db.GamesDbConfig
import com.oplus.games.inithelper.AppInitHelper
import com.oplus.games.inithelper.AppInitializer
import com.oplus.games.module.opap.RouteDispatcher
import com.oplus.games.mygames.MyGamesModule
import com.oplus.games.mygames.manager.MyGamesManager
import com.oplus.games.utils.DebugTools
import config.AppFlavor
import database.DatabaseProvider
import domain.DomainRequesterRegistry
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import log.Logger as GameLogger
import app.push.PushStarter
import tracking.TrackParams
import router.ExpRouter
import sysprop.DebugProps
import app.startup.GamespaceInitializer

class GamesApplication : CommonBaseApplication() {

    private val TAG = "GamesApplication"

    /**
     * One instance serves the whole app: onCreate gets true in the main process and false in
     * floatservice, and configuration changes pass the current process flag.
     */
    private val appInitHelper: AppInitHelper = AppInitializer()

    /**
     * Tracks a foreground session by counting started, not yet stopped activities; a new activity
     * starts before the old one stops, so switching screens keeps the count above zero, e.g. start
     * A (1), start B (2), stop A (1), stop B (0) ends the session.
     */
    private val mActivityLife = object : SimpleActivityLifecycleCallbacks() {
        private var startedCount = 0
        private var startTime = 0L

        override fun onActivityStarted(activity: Activity) {
            // Only the step up from zero opens a session, stamping the start time and calling
            // GamespaceInitializer.release.
            if (startedCount < 1) {
                startTime = System.currentTimeMillis()
                GamespaceInitializer.release()
            }
            startedCount++
        }

        override fun onActivityStopped(activity: Activity) {
            // the last started activity went to the background
            if (--startedCount < 1) {
                // Elapsed milliseconds of the whole session, e.g. a first start at 10000 and a
                // final stop at 70000 give 60000.
                val usageTime = System.currentTimeMillis() - startTime
                GameLogger.d(TAG, "onAppStopped usageTime:$usageTime")
                // Runs on an IO thread so the stop callback does not wait for it; runCatching
                // discards any exception from onAppStopped.
                GlobalScope.launch(Dispatchers.IO) {
                    runCatching {
                        MyGamesManager.getInstance(this@GamesApplication).onAppStopped()
                    }
                }
                GamespaceInitializer.reportUsage(usageTime)
            }
        }
    }

    /**
     * Configures ExpRouter with a root handler bound to the context, dynamic proxies on and router
     * logging and debug off; created instances are logged with class name and key, and errors go
     * through errorHandler.
     */
    private fun initRouter(context: Context) {
        // The overridden handleError only calls super, so the router's own error handling stays in place.
        val errorHandler = object : com.heytap.cdo.component.components.DefaultComponentLogger() {
            override fun handleError(t: Throwable) {
                super.handleError(t)
            }
        }
        ExpRouter.init(
            com.heytap.cdo.component.common.DefaultRootHandler(context),
            com.heytap.cdo.component.core.RouterConfig.builder().enableDynamicProxy(true).enableLog(false).enableDebug(false)
                .instanceCreateListener { clazz, key ->
                    com.heytap.cdo.component.core.ComponentLog.info("onEmptyServiceCreate: " + clazz.canonicalName + " with key: " + key)
                }
                .logger(errorHandler).build()
        )
    }

    /**
     * The initializer is set whenever the flavor enables statistics, but initialize runs only
     * outside basic mode; any exception is logged as a warning with its stack trace instead of
     * being thrown.
     */
    private fun initStatistics() {
        if (AppFlavor.isStatisticsEnabled()) {
            runCatching {
                AppBridge.initializer = StaticInit()
                if (!GamePrefs.isBasicMode(this)) {
                    AppBridge.initialize(this)
                }
            }.exceptionOrNull()?.let {
                GameLogger.w(TAG, "Statistics init failed: " + it.stackTraceToString())
            }
        }
    }

    /**
     * Runs before the Application's onCreate, so the context holders are filled before any init
     * method uses them.
     */
    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        BaseOpApp.init(this)
        AppUtil.setApplicationContext(this)
        AppContextHolder.init(this)
        // A failing setProperty, such as a SecurityException, is printed and ignored so attaching
        // the context still completes.
        try {
            System.setProperty("MORPH_NON_FINAL_POJOS_ANDROID", "true")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun initAllProcess() {
        super.initAllProcess()
        GamespaceInitializer.initFeatures()
        GameLogger.d(TAG, "initAllProcess")
        if (DeviceUtils.isOnePlus() || DeviceUtils.isColorOs()) {
            AdapterHelper.init(this)
        }
        // the returned service is not used here
        getSystemService(Context.CONNECTIVITY_SERVICE)
    }

    @DelicateCoroutinesApi
    override fun initMainProcess() {
        super.initMainProcess()
        com.heytap.cdo.client.CdoApplicationLike(this).onCreate()
        GameCoreInit.init(this)
        // Night mode is forced either way and never follows the system: dark unless the device
        // supports only the light theme.
        if (!DeviceUtils.isLightThemeOnly()) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        }
        // Every push action is opened through CdoRouter with a fresh TrackParams carrying
        // pre_page_num.
        PushManager.setActionHandler { context, action ->
            CdoRouter.jump(context, action, TrackParams().apply {
                put("pre_page_num", "501")
            })
        }
        // Reads the stored basic mode value and writes it back unchanged, so setBasicModeValue
        // runs again on devices that need mode sync while basic mode is on.
        if (DeviceUtils.needsModeSync() && GamePrefs.isBasicMode(this)) {
            GamePrefs.setBasicModeValue(this, GamePrefs.getBasicModeValue(this))
        }
        runCatching {
            // initRouter must run before the ExpRouter.callMethod calls below, since they
            // dispatch through the router it sets up.
            initRouter(this)
        }
        appInitHelper.onCreate(this, true)
        // Registered before the uploader's provider can ask DatabaseProvider for its helper;
        // getDatabase yields null while no helper exists.
        DatabaseProvider.register(GamesDbConfig())
        com.heytap.games.client.module.statis.upload.StatsUploader.getInstance()
            .setCtaProvider(object : com.heytap.games.client.module.statis.upload.StatsUploader.CtaStateProvider {
                // CTA counts as passed exactly when basic mode is off.
                override fun isCtaPassed(): Boolean {
                    return !GamePrefs.isBasicMode(this@GamesApplication)
                }

                override fun getDatabase(): SQLiteDatabase? {
                    return DatabaseProvider.getHelper()?.getDatabase()
                }
            })
        registerActivityLifecycleCallbacks(mActivityLife)
        try {
            ExpRouter.callMethod("application_onCrate_main", this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        MyGamesModule.init(this)
        DomainRequesterRegistry.register(GamesDomainRequester())
        GamespaceInitializer.init(this)
        CdoRouter.addHandler(RouteDispatcher.getInstance())
        // OnePlus devices go through initThemes, others through init, each with the same style
        // resource id.
        if (DeviceUtils.isOnePlus()) {
            NearManager.initThemes(this, 2131951655, 2131951655)
        } else {
            NearManager.init(this, 2131951655)
        }
        // Slow setup runs on an IO coroutine; each step has its own runCatching so one failure
        // does not skip the next, and push is set up only when the flavor enables services or the
        // device supports push.
        GlobalScope.launch(Dispatchers.IO) {
            runCatching {
                MyGamesManager.getInstance(this@GamesApplication).init()
            }
            runCatching {
                GameLogger.setDebugEnabled("true" == DebugProps.getLogSwitch())
                DebugTools.init(this@GamesApplication)
            }
            if (AppFlavor.isServiceEnabled() || DeviceUtils.isPushSupported()) {
                runCatching {
                    SecondaryAppBridge.initializer = PushStarter
                    if (!GamePrefs.isBasicMode(this@GamesApplication)) {
                        SecondaryAppBridge.initialize(this@GamesApplication)
                    }
                }.exceptionOrNull()?.let {
                    GameLogger.w(TAG, "init push error: " + it.stackTraceToString())
                }
            }
        }
        // OAPM init runs only outside basic mode in a service-enabled flavor, and any exception is
        // dropped.
        runCatching {
            if (!GamePrefs.isBasicMode(this) && AppFlavor.isServiceEnabled()) {
                ExpRouter.callMethod<Any>("OapmInit", this)
            }
        }
        initStatistics()
        // Events cached while basic mode was on are sent once the app starts outside it.
        if (!GamePrefs.isBasicMode(this)) com.heytap.games.client.module.statis.upload.StatsUploader.getInstance().notifyCtaPassed2()
        registerActivityLifecycleCallbacks(mActivityLife)
        GameCoreInit.init(this)
    }

    /**
     * Only floatservice gets router, statistics and init-helper setup, with GamespaceInitializer
     * only on ColorOS; downloads, pss and any other process name get nothing beyond GameCoreInit.
     */
    override fun initOtherProcess() {
        super.initOtherProcess()
        GameCoreInit.init(this)
        when (getCurrentProcessName(this)) {
            "$packageName:floatservice" -> {
                if (DeviceUtils.isColorOs()) {
                    GamespaceInitializer.init(this)
                }
                initRouter(this)
                initStatistics()
                appInitHelper.onCreate(this, false)
                try {
                    ExpRouter.callMethod("other_process_init", this, "")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // nothing to set up for these processes
            "$packageName:downloads" -> {}
            "$packageName:pss" -> {}
        }
    }

    /**
     * Density is reset first, then the helper learns whether this is the main process.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        resetDensity()
        appInitHelper.onConfigurationChanged(this, isMainProcess(this), newConfig)
    }
}
