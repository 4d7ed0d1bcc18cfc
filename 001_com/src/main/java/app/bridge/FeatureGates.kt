/*
 * Answers static feature-name checks by delegating to the ProfileController held in
 * BridgeRegistry.
 */
package app.bridge

import app.profile.ProfileController
import com.oplus.games.core.BridgeRegistry

class FeatureGates {

    companion object : FeatureGate {

        @JvmStatic
        override fun isFeatureEnabled(featureName: String): Boolean {
            val aware = BridgeRegistry.getProfileAware()
            // Any other registered type, or null, reports the feature as disabled.
            return (aware as? ProfileController)
                ?.isFeatureEnabled(featureName) ?: false
        }
    }

}
