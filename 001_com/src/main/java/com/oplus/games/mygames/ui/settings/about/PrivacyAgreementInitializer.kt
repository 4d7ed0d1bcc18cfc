/*
 * Registers a router function under the key pravicy_agreement that, given a context, clears stored
 * privacy-statement state and runs several setup steps, each gated by debug, test, internal,
 * legacy or build flags.
 */
package com.oplus.games.mygames.ui.settings.about

import android.content.Context
import app.bridge.DebugFlags
import com.heytap.cdo.component.annotation.RouterService
import com.oplus.games.core.SharedPrefUtil
import com.oplus.games.core.utils.AppStartupHolder
import com.oplus.games.core.utils.DebugInitializer
import com.oplus.games.core.utils.FeatureFlags
import com.oplus.games.core.utils.LegacyInitializer
import com.oplus.games.core.utils.StatementNavigator
import com.oplus.games.core.utils.UpgradeSettings
import router.RouterFunction

@RouterService(interfaces = [RouterFunction::class], key = "pravicy_agreement")
class PrivacyAgreementInitializer : RouterFunction<Context?, Unit> {
    override fun call(context: Context?) {
        // A null context makes the whole call a no-op, so none of the flags or stored values below
        // are touched.
        if (context == null) {
            return
        }
        if (DebugFlags.isDebugEnabled() || FeatureFlags.isTestBuild()) {
            DebugInitializer.init(context.applicationContext)
        }
        if (DebugFlags.isInternalEnabled()) {
            LegacyInitializer.init(context.applicationContext)
        }
        // These three writes run on every non-null call, whatever the flags, resetting the
        // first-statement flag and both stored privacy notices.
        SharedPrefUtil.setFirstStatementShown(context, false)
        SharedPrefUtil.clearEuexPrivacyNotice(context)
        SharedPrefUtil.clearExpPrivacyNotice(context)
        if (DebugFlags.isDebugEnabled()) {
            AppStartupHolder.dispatchStart(context.applicationContext)
        }
        // Runs only outside test builds, and then only in debug builds or legacy mode, writing the
        // same value 2 to the market upgrade setting and to the statement state and version.
        if (!FeatureFlags.isTestBuild()) {
            if (FeatureFlags.isDebugBuild() || FeatureFlags.isLegacyMode()) {
                UpgradeSettings.getInstance()
                    .putInt("sp_upgrade_settings_for_market", 2)
                StatementNavigator.updateStatementState(context.applicationContext, 2)
                StatementNavigator.updateStatementVersion(context.applicationContext, 2)
            }
        }
    }
}
