package com.heytap.nearx.track.internal.common

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.heytap.nearx.track.internal.common.content.GlobalConfigHelper
import com.heytap.nearx.track.internal.extension.getMainHandler
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * Follows the app's activities: once none has been started for the background time that
 * NearxTrackHelper.init sets, the app counts as gone to background and every listener is told.
 */
internal class AppLifeManager private constructor() : Application.ActivityLifecycleCallbacks {

    private val listeners = CopyOnWriteArrayList<IGoBackGroundListener>()
    private val startedCount = AtomicInteger()
    private val bound = AtomicBoolean(false)

    private val goBackground = Runnable {
        if (startedCount.get() == 0) {
            for (listener in listeners) {
                listener.gotoBackground()
            }
        }
    }

    fun bindApplication(application: Application) {
        if (bound.compareAndSet(false, true)) {
            application.registerActivityLifecycleCallbacks(this)
        }
    }

    fun addGoBackGroundListener(listener: IGoBackGroundListener) {
        listeners.addIfAbsent(listener)
    }

    override fun onActivityStarted(activity: Activity) {
        startedCount.incrementAndGet()
        getMainHandler().removeCallbacks(goBackground)
    }

    override fun onActivityStopped(activity: Activity) {
        if (startedCount.decrementAndGet() <= 0) {
            startedCount.set(0)
            getMainHandler().postDelayed(goBackground, GlobalConfigHelper.backgroundTime.toLong())
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}

    companion object {
        @JvmField
        val instance = AppLifeManager()

        @JvmStatic
        fun getInstance(): AppLifeManager = instance
    }
}
