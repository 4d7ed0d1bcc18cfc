/*
 * Gives SystemBridge a static implementation that forwards both calls to the ProfileController in
 * BridgeRegistry, answering false or doing nothing when that object is missing or another type.
 */
package app.bridge

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.annotation.RequiresApi
import app.profile.ProfileController
import com.oplus.games.core.BridgeRegistry

class PlatformBridge {

    companion object : SystemBridge {

        @JvmStatic
        override fun isSupported(context: Context): Boolean {
            val aware = BridgeRegistry.getProfileAware()
            return (aware as? ProfileController)
                ?.isSupportedContext(context) ?: false
        }

        /**
         * Limited to API 30 (R) and later; with no matching controller the intent is silently
         * dropped.
         */
        @JvmStatic
        @RequiresApi(api = Build.VERSION_CODES.R)
        override fun startActivity(intent: Intent) {
            val aware = BridgeRegistry.getProfileAware()
            (aware as? ProfileController)?.startActivity(intent)
        }

    }

}
