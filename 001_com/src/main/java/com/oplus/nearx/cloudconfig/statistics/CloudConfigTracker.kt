/*
 * Creates one process-wide tracker through double-checked locking in init, and its constructor
 * hands TrackExceptionCollector an IExceptionProcess callback built from the app id and version.
 * The callback's b returns the version, a returns null, and c claims a throwable only when one of
 * its stack frames comes from a class whose name contains the package marker.
 */
package com.oplus.nearx.cloudconfig.statistics

import android.content.Context
import com.heytap.nearx.track.IExceptionProcess
import com.heytap.nearx.track.TrackExceptionCollector
import com.heytap.nearx.visulization_assist.TrackSerializable

internal class CloudConfigTracker private constructor(
    val context: Context,
    val version: String
) {
    private val APP_ID = 20246

    private val PACKAGE_NAME: String = "cloudconfig"

    init {
        TrackExceptionCollector.a(context, APP_ID)
            .e(object : IExceptionProcess {
                override fun b(): String {
                    return version
                }

                override fun c(thread: Thread?, throwable: Throwable?): Boolean {
                    throwable?.stackTrace?.forEach {
                        // This is a substring match, so a frame counts if "cloudconfig" appears
                        // anywhere in its fully qualified class name; a null throwable or stack
                        // gives false.
                        if (it.className.contains(PACKAGE_NAME)) {
                            return true
                        }
                    }
                    return false
                }

                override fun a(): TrackSerializable? {
                    return null
                }

            })
    }


    companion object {
        @Volatile
        var instance: CloudConfigTracker? = null

        fun init(context: Context, version: String) {
            // Once an instance exists, later calls are ignored even with a different context or
            // version. The volatile field and the second null check inside the lock keep
            // concurrent callers from building two instances.
            if (instance == null) {
                synchronized(CloudConfigTracker::class) {
                    if (instance == null) {
                        instance = CloudConfigTracker(context, version)
                    }
                }
            }
        }


    }


}
