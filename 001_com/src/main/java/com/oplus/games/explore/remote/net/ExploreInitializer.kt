/*
 * Context initializer that starts the device info fetch; the passed context goes unused.
 */
package com.oplus.games.explore.remote.net

import android.content.Context
import com.oplus.common.app.ContextInitializer

object ExploreInitializer : ContextInitializer {
    override fun init(context: Context?) {
        DeviceInfoTransaction.startFetch()
    }
}
