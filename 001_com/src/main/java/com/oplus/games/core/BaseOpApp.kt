/*
 * Application base that registers itself as the global context and passes process startup and
 * configuration changes to every component initializer listed by CdoRouter. For each component
 * name it asks ExpRouter for an AppInitializer instance and calls the method that matches the
 * process kind, passing the string "oosExp". Each lookup and call is wrapped in runCatching, so a
 * missing or failing component is skipped silently and the rest still run. getAppContext falls
 * back to AppConfig until attachBaseContext has set the companion context.
 */
package com.oplus.games.core

import android.content.Context
import android.content.res.Configuration
import com.oplus.common.app.CommonBaseApplication
import com.oplus.games.core.cdorouter.CdoRouter
import com.oplus.games.core.comp.AppInitializer
import log.Logger
import router.ExpRouter

@Deprecated(message = "不再维护使用该类")
open class BaseOpApp : CommonBaseApplication() {

    companion object {

        const val TAG = "BaseOpApp"

        @Deprecated(message = "使用AppConfig代替")
        lateinit var context: Context

        fun init(init: Context) {
            context = init
        }

        /** The application context: the one set at attach, else AppConfig's. */
        @JvmStatic
        fun getAppContext(): Context {
            return if (this::context.isInitialized) context else AppConfig.getContext()
        }
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // Set this early so that getAppContext and AppConfig both return this application from the
        // first lifecycle callback onward.
        context = this
        AppConfig.setContext(context)
    }

    override fun initMainProcessComponents() {
        super.initMainProcessComponents()
        CdoRouter.componentNames().forEach { 
            runCatching {
                ExpRouter.findInstance(AppInitializer::class.java, it)?.also {
                    Logger.d(TAG, "onCreate: init ${it.javaClass.simpleName}")
                    it.initMainProcess(this, "oosExp")
                }
            }
        }
    }

    override fun initOtherProcessComponents() {
        super.initOtherProcessComponents()
        CdoRouter.componentNames().forEach {
            runCatching {
                ExpRouter.findInstance(AppInitializer::class.java, it)?.also {
                    Logger.d(TAG, "onCreate: init ${it.javaClass.simpleName}")
                    it.initOtherProcess(this, "oosExp")
                }
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only the main process forwards configuration changes to components.
        if (!isMainProcess(context)) {
            return
        }

        CdoRouter.componentNames().forEach {
            runCatching {
                ExpRouter.findInstance(AppInitializer::class.java, it)?.also {
                    it.onConfigurationChanged(this, newConfig)
                }
            }
        }
    }
}
