package com.heytap.nearx.track

import com.heytap.nearx.track.internal.db.ExceptionEntity

/**
 * Where the collectors hand recorded crashes; the SDK registers the one that turns them into
 * track events. Until one is registered a crash is not recorded.
 */
abstract class ExceptionAdapter {

    abstract fun recordException(exceptionEntity: ExceptionEntity): Boolean

    companion object {
        @Volatile
        private var adapter: ExceptionAdapter? = null

        @JvmStatic
        fun register(exceptionAdapter: ExceptionAdapter) {
            adapter = exceptionAdapter
        }

        internal fun record(exceptionEntity: ExceptionEntity): Boolean {
            return adapter?.recordException(exceptionEntity) ?: false
        }
    }
}
