/*
 * Decides whether to start a background play time upload and, if so, launches
 * GamePlayTimeUploadWork.doWork on the IO dispatcher. The checks run in order: feature flag,
 * login, a non-empty user id, no upload already stamped today, network availability and no run in
 * progress. Any failed check logs and returns without starting work.
 */
package com.oplus.games.mygames.work

import com.oplus.games.explore.impl.AccountManagerImpl
import com.oplus.games.core.utils.FeatureFlags
import com.nearme.common.util.NetworkUtil
import com.oplus.games.mygames.MyGamesModule
import com.oplus.games.mygames.utils.SharedPrefUtil
import com.oplus.games.mygames.utils.TimeUtils
import log.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object WorkManagerProxy {

    private val accountService: AccountManagerImpl? = AccountManagerImpl

    fun setGamePlayTimeWork() {
        if (!FeatureFlags.isFeatureEnabled()) {
            return
        }
        val account = accountService
        // A null account passes this check; its user id then falls back to empty, and the next
        // check returns.
        if ((account != null && !account.isLogin())) {
            Logger.log("UploadGamePlayTimeWork", "Not Logged in.")
            return
        }

        val userId = account?.getUserId() ?: ""
        if (userId.isEmpty()) {
            Logger.log("UploadGamePlayTimeWork", "UserId is empty.")
            return
        }
        val uploadStamp = SharedPrefUtil.getLong(
            MyGamesModule.getContext(),
            GamePlayTimeUploadWork.GAME_PLAY_TIME_UPLOAD_STAMP_KEY + userId,
            0L
        )

        // Compares against the per-user stamp written at the end of doWork, so a run that reached
        // that write earlier today blocks further runs.
        if (TimeUtils.isToday(uploadStamp)) {
            Logger.log(
                "UploadGamePlayTimeWork",
                "$userId data has been uploaded today,uploadStamp=${
                    TimeUtils.formatTime(
                        "yyyy-MM-dd HH:mm:ss.SSS",
                        uploadStamp
                    )
                }"
            )
            return
        }
        if (!NetworkUtil.isNetworkAvailable(MyGamesModule.getContext())) {
            Logger.log("UploadGamePlayTimeWork", "Network is not available")
            return
        }
        if (GamePlayTimeUploadWork.isWorking()) {
            Logger.log("UploadGamePlayTimeWork", "is working")
            return
        }
        // Launched in GlobalScope, so the work is not tied to any lifecycle, and this method
        // returns without waiting for it.
        GlobalScope.launch(context = Dispatchers.IO) {
            GamePlayTimeUploadWork.doWork()
        }
    }
}
