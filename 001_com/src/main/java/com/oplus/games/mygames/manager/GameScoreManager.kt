/*
 * Copies game score data onto the caller's AppModel objects, matching them by package name.
 * loadScoreData reads scores through the API manager and applies them in place. requestScores
 * passes a ScoreLoadCallback to the API manager; the callback applies scores, activity state and
 * thread lists, then notifies a GameScoreListener. Both methods change the caller's existing
 * AppModel instances rather than returning new ones.
 */
package com.oplus.games.mygames.manager

import android.text.TextUtils
import com.oplus.games.core.utils.FeatureFlags
import com.oplus.games.mygames.api.impl.GameScoreManager as ApiGameScoreManager
import com.oplus.games.mygames.db.score.GameScoreEntity
import com.oplus.games.mygames.db.score.GameScoreThreadEntity
import com.oplus.games.mygames.entity.AppModel
import com.oplus.games.mygames.entity.AppThreadModel
import log.Logger

object GameScoreManager {
    private const val TAG = "GameScoreManager"

    fun loadScoreData(appModelList: List<AppModel>?) {
        // Nothing is read or changed while the feature flag is off; requestScores has no such
        // check.
        if (!FeatureFlags.isFeatureEnabled()) return
        appModelList?.let { models ->
            ArrayList<String>().apply {
                for (model in models) {
                    add(model.pkgName)
                }
            }.also { pkgNames ->
                ApiGameScoreManager.queryScoresByPkg(pkgNames).also { scoreList ->
                    Logger.log(TAG, "getGameScoreDataFromDb=$scoreList")
                    // Each score is compared with every model, so models that share a package name
                    // all get the same data, and if two scores share a package the later one wins.
                    for (gameScore in scoreList) {
                        // Destructuring is by position, so these five names bind to the entity's
                        // first five components in order, whatever those are called there.
                        val (pkgName, scoreNum, scoreTrend, gradeStatus, collectStatus) = gameScore
                        for (appModel in models) {
                            if (pkgName == appModel.pkgName) {
                                appModel.setScoreData(
                                    scoreNum,
                                    scoreTrend,
                                    gradeStatus,
                                    collectStatus,
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * A null list sends no request, and with the default empty checkPackageName the publish check
     * in the callback never fires.
     */
    fun requestScores(
        appModelList: List<AppModel>?,
        checkPackageName: String = "",
        gameScore: GameScoreListener
    ) {
        appModelList?.let { models ->
            ArrayList<String>().apply {
                for (model in models) {
                    add(model.pkgName)
                }
            }.also { pkgNames ->
                ApiGameScoreManager.fetchGameScoreData(
                    pkgNames,
                    ScoreLoadCallback(models, checkPackageName, gameScore),
                )
            }
        }
    }

    class ScoreLoadCallback(
        private val appModelList: List<AppModel>,
        private val checkPackageName: String,
        private val gameScore: GameScoreListener
    ) : ApiGameScoreManager.GameScoreListener {
        /**
         * Set during onSuccess and never cleared, so it records whether the checked package met
         * the publish condition.
         */
        var startPublishCommentPage = false
        override fun onSuccess(
            gameScoreEntityList: ArrayList<GameScoreEntity>,
            threadMap: Map<String, List<GameScoreThreadEntity>>
        ) {
            Logger.log(TAG, "onSuccess=$gameScoreEntityList")
            for (gameScore in gameScoreEntityList) {
                for (appModel in appModelList) {
                    if (gameScore.pkgName == appModel.pkgName) {
                        appModel.setScoreData(
                            gameScore.scoreNum,
                            gameScore.scoreTrend,
                            gameScore.gradeStatus,
                            gameScore.collectStatus,
                        )
                        appModel.isActivityState = gameScore.activityState
                        // A package absent from threadMap keeps its existing appThreadModels.
                        threadMap[gameScore.pkgName]?.let {
                            val list = ArrayList<AppThreadModel>(it.size)
                            for (entity in it) {
                                list.add(
                                    AppThreadModel(entity.tid, entity.threadType, entity.subject)
                                )
                            }
                            appModel.appThreadModels = list
                        }
                        if (!TextUtils.isEmpty(checkPackageName)) {
                            // Reads gradeStatus from the model after setScoreData was called for
                            // it.
                            if (gameScore.pkgName == checkPackageName && appModel.gradeStatus == 2) {
                                startPublishCommentPage = true
                            }
                        }
                    }
                }
            }
            // The listener gets the whole list once, including models with no matching score, and
            // onNeedPublish can follow only after it.
            gameScore.onScoresLoaded(appModelList)
            if (startPublishCommentPage) {
                gameScore.onNeedPublish(checkPackageName)
            }
        }

        /**
         * Failures are only logged, and the listener is not called.
         */
        override fun onFail(errorMsg: String) {
            Logger.log(TAG, "onFail=$errorMsg")
        }
    }

    interface GameScoreListener {
        fun onScoresLoaded(appModelList: List<AppModel>)

        fun onNeedPublish(pkgName: String)
    }
}
