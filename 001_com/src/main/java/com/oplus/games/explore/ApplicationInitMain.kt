/*
 * Runs the one-time startup of the explore module from the Application and keeps that Application
 * in a process-wide singleton for later readers. init is the entry point: it stores the
 * Application, sets up the device id and account, registers core handlers, and starts background
 * work for the forum, network components and main-process coroutine. It then runs the WebView,
 * common and Ktx tasks on the calling thread. configureNetEngine is the shared hook that gives the
 * component named "netengine" its interceptors and MIME type, both when the component manager
 * reports it and when it is fetched directly.
 */
package com.oplus.games.explore

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import com.heytap.cdo.component.components.DefaultComponentLogger
import com.heytap.cdo.component.core.ComponentLog
import com.heytap.video.proxycache.ProxyClient
import com.nearme.ComponentManager
import com.nearme.IComponent
import com.nearme.cache.ICacheManager
import com.nearme.common.util.NetworkUtil
import com.nearme.log.ILogService
import com.nearme.network.INetRequestEngine
import com.nearme.network.util.NetAppUtil
import com.oplus.games.core.SharedPrefUtil
import com.oplus.games.core.cdorouter.CdoRouter
import com.oplus.games.core.utils.AppStartupHolder
import com.oplus.games.core.utils.FeatureFlags
import com.oplus.games.core.utils.StringDecoder
import com.oplus.games.db.DbManager
import com.oplus.games.explore.impl.AccountManagerImpl
import com.oplus.games.explore.impl.ExpJumpHandler
import com.oplus.games.explore.impl.FeatureSwitch
import com.oplus.games.explore.impl.ImageUploader
import com.oplus.games.explore.remote.net.DeviceInfoTransaction
import com.oplus.games.explore.remote.net.ExploreInitializer
import com.oplus.games.explore.remote.net.ExploreUrls
import com.oplus.games.explore.remote.net.interceptor.InterceptorChain
import config.ServerConfig
import app.bridge.DebugFlags
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import log.Logger
import profile.ProfileService
import registry.ProfileRegistry
import router.ExpRouter

/**
 * Holding the Application in a static field is acceptable because it lives as long as the process.
 */
@SuppressLint("StaticFieldLeak")
object ApplicationInitMain {

    /**
     * Set only by a successful init; reading it through getApplication or ExploreAppHolder before
     * then throws UninitializedPropertyAccessException.
     */
    lateinit var app: Application

    private const val TAG = "ApplicationInitMain"

    /**
     * Stays empty unless init runs on an overseas build, because only that path calls
     * initDeviceId.
     */
    var deviceID: String = ""
        private set

    /**
     * One listener instance is shared by every activity that registers it.
     */
    private val fragmentListener = FragmentLifecycleListener()

    fun getApplication(): Application = app

    /** The application that init kept, for the screens that read it through this holder. */
    object ExploreAppHolder {
        val application: Application
            get() = app
    }

    /**
     * The test hosts are set before the router handler, profile service and database are set up.
     * Callers run this inside runSafely, so an exception in any step skips every step after it.
     */
    private fun initCoreModules() {
        if (DebugFlags.isEnabled()) {
            ExploreUrls.setTestHost(ServerConfig.getHost())
            ExploreUrls.setConfigTestHost(ServerConfig.getSecondaryHost())
        }

        AppStartupHolder.appListener = ExploreInitializer
        CdoRouter.addHandler(ExpJumpHandler)
        ProfileRegistry.register(ExploreServiceImpl())
        DbManager.init()
    }

    private fun configureNetEngine(component: IComponent?) {
        // Every other component is ignored, so passing the cache manager here changes nothing
        // unless its componentName is "netengine".
        if (component?.componentName != "netengine") return

        // The two flags are set in opposite ways: with debug logging off, cellular is monitored
        // and Wi-Fi-only is off, and with it on, the reverse.
        NetAppUtil.setMonitorCellular(!Logger.isDebugEnabled)
        NetAppUtil.setMonitorWifiOnly(Logger.isDebugEnabled)

        // If the component is named "netengine" but is not an INetRequestEngine, only the
        // NetAppUtil settings above are applied.
        val engine = component as? INetRequestEngine ?: return
        engine.setInterceptor(InterceptorChain.createDefaultChain().build())
        engine.setDefaultMimeType("application/x2-protostuff; charset=UTF-8")
    }

    private fun initForumExp(context: Context) {
        if (FeatureSwitch.isEnabled()) {
            // Runs in GlobalScope on the IO dispatcher, so init returns before this finishes and
            // the work is not cancelled with any screen.
            GlobalScope.launch(Dispatchers.IO) {
                // An exception in NetworkUtil.init or the log service aborts the rest of this
                // block, including DeviceInfoTransaction.startFetch.
                runSafely {
                    NetworkUtil.init(context)
                    ExpRouter.getService(ILogService::class.java)?.let { logService ->
                        logService.initial(context)
                        logService.i("DomainApiProxy", "Fire log service internal initialization.")
                    }

                    ComponentLog.setLogger(DefaultComponentLogger())
                    ComponentLog.enableLog(false)
                    ComponentLog.setEnableDebug(false)

                    // The inner wrapper keeps a failure in component initialisation from skipping
                    // analytics, the cache, the net engine and the device-info fetch.
                    runSafely {
                        ComponentManager.getInstance()?.let { manager ->
                            manager.setOnComponentInitListener { component -> configureNetEngine(component) }
                            manager.initComponents()
                        }
                    }

                    ComponentLog.setLogger(DefaultComponentLogger())
                    ComponentLog.enableLog(false)
                    ComponentLog.setEnableDebug(false)

                    runSafely { ExploreAnalytics.init(context) }

                    ExpRouter.getService(ICacheManager::class.java)?.let { cacheManager ->
                        if (cacheManager is IComponent) {
                            cacheManager.initial(context)
                            configureNetEngine(cacheManager)
                        }
                    }
                    // The net engine is looked up with a context, unlike the cache manager, and
                    // gets the same initial call followed by configureNetEngine.
                    ExpRouter.getWithContext(INetRequestEngine::class.java, context)?.let { netEngine ->
                        if (netEngine is IComponent) {
                            netEngine.initial(context)
                            configureNetEngine(netEngine)
                        }
                    }
                    DeviceInfoTransaction.startFetch()
                }
            }
        }
    }

    /**
     * StringDecoder.getOrCreateUuid supplies the id for this context, and the result is logged at
     * debug level.
     */
    private fun initDeviceId(cxt: Context) {
        deviceID = StringDecoder.getOrCreateUuid(cxt)
        Logger.debug(TAG, "Device uuid:$deviceID")
    }

    private fun registerFragmentCallbacks(activity: FragmentActivity) {
        // Passing true also covers child fragments nested inside the activity's fragments.
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(fragmentListener, true)
    }

    /**
     * Catches only Exception and prints it, so an Error still propagates to the caller.
     */
    internal fun runSafely(method: () -> Unit) {
        try {
            method()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun init(context: Context) {
        // A non-Application context makes init do nothing, leaving app unset.
        if (context !is Application) {
            Logger.warn(TAG, "context is not a Application")
            return
        }

        app = context

        if (FeatureFlags.isOverseasBuild()) {
            initDeviceId(context)
        }

        runSafely { System.setProperty("MORPH_NON_FINAL_POJOS_ANDROID", "true") }

        // On overseas or debug builds, the account starts here only if the first statement has not
        // been shown yet. On other builds it always starts here.
        val shouldInitAccountEarly = FeatureFlags.isOverseasBuild() || FeatureFlags.isDebugBuild()
        if (shouldInitAccountEarly) {
            if (!SharedPrefUtil.isFirstStatementShown(context)) {
                runSafely { AccountManagerImpl.init(context) }
            }
        } else {
            runSafely { AccountManagerImpl.init(context) }
        }

        runSafely { initCoreModules() }
        initForumExp(context)
        // InitMainProcessCoroutine supplies the coroutine body and runs on IO alongside the forum
        // setup, with no ordering between the two.
        GlobalScope.launch(Dispatchers.IO, block = InitMainProcessCoroutine(context))
        // These three tasks run in order on the calling thread, and each one's failure is isolated
        // from the others.
        runSafely(WebViewInitTask(context))
        runSafely(CommonInitTask(context))
        runSafely(KtxInitTask(context))

        // ProxyClient.init and the ImageUploader assignment are outside runSafely, so an exception
        // there reaches init's caller.
        ProxyClient.init(context)
        com.yalantis.ucrop.f_2.a = ImageUploader
    }

    /**
     * processName is not read. On builds that are neither overseas nor debug this starts the
     * account again, and runCatching swallows any Throwable, Errors included.
     */
    fun initProcess(context: Context, processName: String) {
        val shouldInitAccountEarly = FeatureFlags.isOverseasBuild() || FeatureFlags.isDebugBuild()
        if (!shouldInitAccountEarly) {
            runCatching { AccountManagerImpl.init(context) }
        }
    }

    /**
     * Only logs each lifecycle event under the tag "msg" with the fragment's class name and
     * changes no state.
     */
    private class FragmentLifecycleListener : FragmentManager.FragmentLifecycleCallbacks() {

        override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
            Logger.debug("msg", "onFragmentAttached--->" + f.javaClass.name)
        }

        override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
            Logger.debug("msg", "onFragmentCreated--->" + f.javaClass.name)
        }

        override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
            Logger.debug("msg", "onFragmentDestroyed--->" + f.javaClass.name)
        }

        override fun onFragmentDetached(fm: FragmentManager, f: Fragment) {
            Logger.debug("msg", "onFragmentDetached--->" + f.javaClass.name)
        }

        override fun onFragmentPaused(fm: FragmentManager, f: Fragment) {
            Logger.debug("msg", "onFragmentPaused--->" + f.javaClass.name)
        }

        override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
            Logger.debug("msg", "onFragmentResumed--->" + f.javaClass.name)
        }

        override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
            Logger.debug("msg", "onFragmentStarted--->" + f.javaClass.name)
        }

        override fun onFragmentStopped(fm: FragmentManager, f: Fragment) {
            Logger.debug("msg", "onFragmentStopped--->" + f.javaClass.name)
        }
    }

    // Exposes the account state of AccountManagerImpl to the profile registry
    private class ExploreServiceImpl : ProfileService {
        /**
         * Every member forwards directly to AccountManagerImpl, so the registry sees the same
         * login and token state as the account manager.
         */
        override fun isLoggedIn(context: Context): Boolean = AccountManagerImpl.isLoggedIn(context)
        override fun observeToken(): LiveData<String> = AccountManagerImpl.observeToken()
        override fun getToken(): String = AccountManagerImpl.getToken()
        override fun isEnabled(): Boolean = AccountManagerImpl.isEnabled
        override fun refresh() = AccountManagerImpl.refresh()
        override fun observeEnabled(): LiveData<Boolean> = AccountManagerImpl.observeEnabled()
    }
}
