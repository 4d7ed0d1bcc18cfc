/*
 * Turns recorded exceptions into tracking events and sets up how exceptions are screened, all from
 * init(). The registered adapter sends each ExceptionEntity as one event to the TrackContext for
 * that entity's appId. The main context gets a default IExceptionProcess that accepts every
 * throwable, but only if it has none already. A TrackExceptionCollector for the app context gets
 * its own process, which keeps only throwables whose stack trace mentions the track package.
 */
package com.heytap.nearx.track.internal.autoevent

import com.heytap.nearx.track.ExceptionAdapter
import com.heytap.nearx.track.IExceptionProcess
import com.heytap.nearx.track.TrackContext
import com.heytap.nearx.track.TrackExceptionCollector
import com.heytap.nearx.track.event.TrackEvent
import com.heytap.nearx.track.event.dao.ITrack
import com.heytap.nearx.track.internal.common.content.GlobalConfigHelper
import com.heytap.nearx.track.internal.db.ExceptionEntity
import com.heytap.nearx.track.internal.extension.stackTraceOf
import com.heytap.nearx.track.internal.utils.PhoneMsgUtil
import properties.ScreenProperties

internal object StatExceptionHandler {
    internal fun init() {
        ExceptionAdapter.register(object : ExceptionAdapter() {
            // Each entity becomes one event under fixed ids and is committed to the context for
            // its own appId, not the main one. Returning true reports the exception as handled.
            override fun recordException(exceptionEntity: ExceptionEntity): Boolean {
                TrackEvent<ITrack>(
                    "01_0000",
                    "01_0000_01"
                )
                    .add(exceptionEntity)
                    .commit(TrackContext.get(exceptionEntity.appId))
                return true
            }
        })

        // Only install a default process when the main context has none
        TrackContext.getMain()?.apply {
            // A process that is already set is left alone, so callers can supply their own before
            // init runs.
            if (this.getExceptionProcess() == null) {
                this.setExceptionProcess(object : IExceptionProcess {
                    override fun filter(t: Thread?, e: Throwable?): Boolean {
                        // This accepts every thread and throwable, so the default process filters
                        // nothing out.
                        return true
                    }

                    override fun getModuleVersion(): String =
                        PhoneMsgUtil.getHeyCenterAppVersionCode().toString()

                    override fun getKvProperties(): ScreenProperties? {
                        return null
                    }

                })
            }
        }


        TrackExceptionCollector.get(GlobalConfigHelper.appContext, 30388)
            .setExceptionProcess(object : IExceptionProcess {
                override fun getKvProperties(): ScreenProperties? = null

                override fun getModuleVersion(): String = "1.1.2"

                override fun filter(t: Thread, e: Throwable): Boolean {
                    // Only throwables whose stack trace text contains the track package pass this
                    // filter. Crashes that come only from other code are rejected here.
                    return e.stackTraceOf().contains("com.heytap.nearx.track")
                }

            })
    }
}
