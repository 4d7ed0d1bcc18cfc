/*
 * Extends the base stat setup with a remote event-config fetch for the running package. A
 * successful response is handed to SystemTrackHelper, and a "system" event then records whether
 * system tracking is enabled; failures are only logged.
 */
package com.oplus.games.stat

import app.stats2.StatsManager
import android.app.Application
import app.bridge.DebugFlags
import com.heytap.global.community.dto.res.ConfigDto
import com.heytap.global.community.dto.res.ResponseDto
import com.nearme.common.util.AppUtil
import com.nearme.transaction.TransactionEndListener
import com.oplus.games.stat.net.StatTransactions
import log.Logger

class EventConfigLoader(app: Application) : StatBase(app) {

    override fun configure(channelOption: ChannelOption?, statOption: StatOption?) {
        // Base configuration always runs first, whether or not the fetch follows.
        super.configure(channelOption, statOption)
        // The event config is only fetched when the debug flag is enabled.
        if (DebugFlags.isEnabled) {
            StatTransactions.fetchConfig(AppUtil.getPackageName(AppUtil.getAppContext()),
                    object : TransactionEndListener<ResponseDto<ConfigDto>>() {
                override fun onTransactionSuccess(p0: Int, p1: Int, p2: Int,
                                                  data: ResponseDto<ConfigDto>?) {
                    // A null response does nothing; otherwise its data, possibly null, is passed
                    // on whatever the status, which is only logged.
                    data?.apply {
                        Logger.i(TAG, "loadEventConfig onTransactionSuccess status:${this.status}")
                        SystemTrackHelper.setConfig(this.data)
                        StatsManager.getInstance()
                                .trackEvent("system",
                                        SystemTrackHelper.isSystemTrackEnable)
                    }
                }

                // Nothing is retried or reset here.
                override fun onTransactionFailed(p0: Int, p1: Int, p2: Int, o: Any) {
                    Logger.i(TAG, "loadEventConfig onTransactionFailed")
                }
            })


        }
    }

}
