/*
 * GameScoreManager keeps game scores and their thread entries in the local MyGamesDataBase and
 * refreshes them through ExpRouter calls. fetchGameScoreData sends package names along with a
 * GameScoreFetchCallback. On success, that callback parses a JSON list of StartUpShowDTO, maps it
 * to score and thread entities, writes them to the database and then hands them to the listener.
 * queryScoresByPkg and groupThreadScoresByPkg read those stored rows back. fetchH5GameRank
 * forwards its request and listener without touching the database.
 */
package com.oplus.games.mygames.api.impl

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.heytap.global.community.dto.res.startup.StartUpShowDTO
import com.oplus.common.entity.CardH5RankData
import com.oplus.games.core.cdorouter.ResultCallback
import com.oplus.games.mygames.db.MyGamesDataBase
import com.oplus.games.mygames.db.score.GameScoreEntity
import com.oplus.games.mygames.db.score.GameScoreThreadEntity
import log.Logger
import rank.H5RankListener
import router.ExpRouter
import java.lang.reflect.Type

object GameScoreManager {

    private const val LOG_TAG = "GameScore"
    /**
     * The database is obtained once, when the object is first used. It is shared by every method
     * and by the callback.
     */
    private val database: MyGamesDataBase =  MyGamesDataBase.getInstance()

    // Turns a 0..100 score into its 0..10 display text.
    private fun formatScore(score: Int): String {
        // Values are divided by 10 as floats, so 85 becomes "8.5" and 70 becomes "7.0". The
        // endpoints are special-cased, so 0 gives "0" instead of "0.0" and 100 gives "10" instead
        // of "10.0".
        if (score == 0)
            return "0"
        return if (score == 100)
            "10"
        else
            (score.toFloat() / 10).toString()
    }

    /**
     * Each package needs its own DAO lookup, and packages with no stored row are skipped. The
     * result can therefore be shorter than the input. It keeps the input order, and a duplicated
     * name is looked up twice.
     */
    fun queryScoresByPkg(pkgNameList: List<String>): ArrayList<GameScoreEntity> {
        val scoreList = ArrayList<GameScoreEntity>()
        pkgNameList.forEach {
            val score = database.gameScoreDao().getGameScore(it)
            if (score != null)
                scoreList.add(score)
        }
        return scoreList
    }

    fun fetchGameScoreData(pkgNameList: List<String>, gameScoreListener: GameScoreListener) {
        val callback = GameScoreFetchCallback(gameScoreListener)
        ExpRouter.callMethod<Boolean>("get_game_score_data", pkgNameList, callback)
    }

    fun fetchH5GameRank(
        reqParams: Triple<String, Int, Int>,
        h5GameRankListener: H5RankListener,
    ) {
        // The triple is forwarded as-is, and the listener receives the result directly, with
        // nothing cached here.
        ExpRouter.callMethod<Boolean>("get_h5_game_rank_data", reqParams, h5GameRankListener)
    }

    class GameScoreFetchCallback(private val gameScoreListener: GameScoreListener) : ResultCallback<String> {

        override fun onFailure(s: String) {
            Logger.d(LOG_TAG, "onFail=$s")
            gameScoreListener.onFail(s)
        }

        override fun onSuccess(gameScoreDataListJsonString: String) {
            Logger.d(LOG_TAG, "onSuccess json=$gameScoreDataListJsonString")
            // An empty string is reported as a failure before any parsing is attempted.
            if (TextUtils.isEmpty(gameScoreDataListJsonString)) {
                gameScoreListener.onFail("Json is empty")
                return
            }
            // The TypeToken keeps the generic element type, so Gson builds a list of
            // StartUpShowDTO.
            val typeToken: Type = object : TypeToken<List<StartUpShowDTO>>() {}.type
            // A parse exception ends the callback with nothing written. A null result from Gson
            // skips the loop below, yet the thread table is still cleared and the listener still
            // gets empty data.
            val jsonResult: List<StartUpShowDTO>? = try {
                Gson().fromJson(gameScoreDataListJsonString, typeToken)
            } catch (e: Exception) {
                gameScoreListener.onFail("Json is invalid")
                return
            }

            val threadList = ArrayList<GameScoreThreadEntity>()
            val gameScoreEntityList = ArrayList<GameScoreEntity>()
            val threadMap = HashMap<String, List<GameScoreThreadEntity>>()
            jsonResult?.forEach {
                val pkgName = it.pkgName
                // Entries without a package name are dropped completely: no score row and no
                // threads.
                if (!pkgName.isNullOrEmpty()) {
                    val score = formatScore(it.point)
                    val playCount = it.trend
                    val achievementCount = it.isGrade
                    val orderNum = it.isCollect
                    val activityState = it.isActivityState
                    val threads = it.gameShowThreadList

                    // Only non-null thread lists are recorded. A package without one still gets a
                    // score entity but no key in threadMap.
                    threads?.let { threadItems ->
                        val threadEntityList = threadItems.map { thread ->
                            GameScoreThreadEntity(
                                thread.tid,
                                thread.threadType,
                                it.pkgName,
                                thread.subject,
                            )
                        }
                        // If a package appears twice, the later list replaces the earlier one in
                        // the map, while both are still added to threadList.
                        threadMap[it.pkgName] = threadEntityList
                        threadList.addAll(threadEntityList)
                    }

                    val entity =
                        GameScoreEntity(it.pkgName, score, playCount, achievementCount, orderNum).apply { this.activityState = activityState }
                    gameScoreEntityList.add(entity)
                }
            }
            // Scores are inserted without clearing old rows, but all thread rows are deleted
            // first. After this step, the thread table holds only this response's threads.
            database.gameScoreDao().insertGameScores(gameScoreEntityList)
            database.gameScoreThreadDao().let {
                it.deleteAllGameScoreThreads()
                it.insertGameScoreThreads(threadList)
            }
            // The listener is called only after both database writes, on whatever thread delivered
            // the callback.
            gameScoreListener.onSuccess(gameScoreEntityList, threadMap)
        }
    }

    /**
     * One DAO query covers all packages. A null result becomes an empty map, and only packages
     * that have threads appear as keys.
     */
    fun groupThreadScoresByPkg(pkgNameList: List<String>): Map<String, List<GameScoreThreadEntity>> {
        val entities = database.gameScoreThreadDao().getGameScoreThreadsByPkgs(pkgNameList.toTypedArray())

        return entities?.groupBy { it.pkgName } ?: emptyMap()
    }

    interface GameScoreListener {
        fun onSuccess(gameScoreEntityList: ArrayList<GameScoreEntity>, threadMap: Map<String, List<GameScoreThreadEntity>>)
        fun onFail(errorMsg: String)
    }

    interface RankDataListener {
        fun onSuccess(data: CardH5RankData)
        fun onFail(errorMsg: String)
    }
}
