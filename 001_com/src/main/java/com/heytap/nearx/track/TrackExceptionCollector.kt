package com.heytap.nearx.track

import android.content.Context
import com.heytap.nearx.track.internal.db.ExceptionEntity
import com.heytap.nearx.track.internal.extension.stackTraceOf
import com.heytap.nearx.track.internal.utils.TrackParseUtil
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONObject

/**
 * Collects a module's crashes: the first collector puts itself before the thread's default
 * uncaught-exception handler; each crash that a module's process accepts is recorded for that
 * module, and the crash then goes on to the handler that was there before.
 */
class TrackExceptionCollector private constructor(private val context: Context, private val moduleId: Long) {

    /** The module's process as the uncaught-exception handler sees it. */
    class Interceptor(val process: IExceptionProcess)

    @Volatile
    private var interceptor: Interceptor? = null

    fun getInterceptor(): Interceptor? = interceptor

    fun setProcess(process: IExceptionProcess) {
        interceptor = Interceptor(process)
    }

    fun setExceptionProcess(process: IExceptionProcess) = setProcess(process)

    fun removeProcess() {
        interceptor = null
    }

    fun record(entity: ExceptionEntity) {
        ExceptionAdapter.record(entity)
    }

    private fun onException(t: Thread, e: Throwable) {
        val process = interceptor?.process ?: return
        if (!process.filter(t, e)) return
        val kv = JSONObject()
        process.getKvProperties()?.let { TrackParseUtil.convertToJsonByTrackField(it, kv) }
        record(
            ExceptionEntity(
                moduleId,
                process.getModuleVersion(),
                e.stackTraceOf(),
                t.name,
                System.currentTimeMillis(),
                kv.toString()
            )
        )
    }

    companion object {
        private val collectors = ConcurrentHashMap<Long, TrackExceptionCollector>()

        @Volatile
        private var installed = false

        @JvmStatic
        fun create(context: Context, moduleId: Long): TrackExceptionCollector = get(context, moduleId)

        @JvmStatic
        @Synchronized
        fun get(context: Context, moduleId: Long): TrackExceptionCollector {
            install()
            return collectors.getOrPut(moduleId) { TrackExceptionCollector(context, moduleId) }
        }

        private fun install() {
            if (installed) return
            installed = true
            val previous = Thread.getDefaultUncaughtExceptionHandler()
            Thread.setDefaultUncaughtExceptionHandler { t, e ->
                for (collector in collectors.values) {
                    runCatching { collector.onException(t, e) }
                }
                if (previous != null) {
                    previous.uncaughtException(t, e)
                } else {
                    System.err.print("Exception in thread \"" + t.name + "\" ")
                    e.printStackTrace()
                }
            }
        }
    }
}
