/*
 * Uploads per-game play time for the logged-in user in two passes. The init pass stores a row for
 * each followed game, fetches totals for the rows the DAO reports as needing initialization, drops
 * totals of 5 or less and uploads the rest. The increment pass fetches play time since each row's
 * stored timestamp and uploads only positive values. In both passes the database is written only
 * from the success callback of the routed call; a failed call only logs. After both passes doWork
 * saves the run time under a per-user key, and any exception makes the work fail.
 */
package com.oplus.games.mygames.work

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.heytap.cdo.component.b_2
import com.oplus.games.core.account.AccountProvider
import com.oplus.games.core.cdorouter.RouterListener
import com.oplus.games.core.interfaces.IAccountProxy
import com.oplus.games.core.log.AppLog
import com.oplus.games.mygames.MyGamesModule
import com.oplus.games.mygames.api.common.Basic
import com.oplus.games.mygames.api.common.PlayTimeApi
import com.oplus.games.mygames.db.MyGamesDataBase
import com.oplus.games.mygames.db.playtime.IncrPlayTimeEntity
import com.oplus.games.mygames.db.playtime.PlayTimeEntity
import com.oplus.games.mygames.utils.SharedPrefUtil

/**
 * 上传游戏游玩时长信息Worker
 * 1. 获取关注列表，并调用初始化接口
 * 2. 调用增量接口
 *
 * @param context 上下文对象
 * @param workerParams 工作参数对象
 */
class UploadGamePlayTimeWork(
    context: Context,
    workerParams: WorkerParameters
) : Worker(context, workerParams) {

    /**
     * A null proxy is treated as not logged in, because the safe call in doWork yields null rather
     * than true.
     */
    private val mAccountProxy: IAccountProxy? = AccountProvider.getAccountProxy()
    private val mDb = MyGamesDataBase.getInstance()

    /**
     * 执行上传游戏游玩时长信息的定时任务
     * 首先检查用户是否已登录，如果已登录，则获取用户ID和关注的游戏包名列表
     * 如果未登录，则记录日志并返回失败结果
     * 如果在上传过程中发生异常，记录异常日志并返回失败结果
     * 如果成功上传相关信息，则保存用户最后一次上传的时间戳并返回成功结果
     *
     * @return ListenableWorker.Result 表示上传任务的结果，成功或失败
     */
    override fun doWork(): Result {
        return try {
            if (mAccountProxy?.isLoggingProxy() == true) {
                // 获取用户ID和关注的游戏包名列表
                val userId = mAccountProxy.getUserSsoId()
                val gameList = Basic.getGameList()
                AppLog.d(TAG, "Logged in.userId=$userId")
                AppLog.d(TAG, "gameList=$gameList")
                // initData runs first, so any rows it inserts already exist when incrData queries
                // the table.
                initData(userId, gameList)
                incrData(userId, gameList)
                // 保存用户数据的更新时间
                SharedPrefUtil.putLong(
                    MyGamesModule.getContext(),
                    GAME_PLAY_TIME_UPLOAD_STAMP_KEY + userId,
                    System.currentTimeMillis()
                )
                Result.success()
            } else {
                AppLog.d(TAG, "Not Logged in.")
                Result.failure()
            }
        } catch (e: Exception) {
            AppLog.e(TAG, "Error ", e)
            Result.failure()
        }
    }

    private fun initData(userId: String, gameList: ArrayList<String>) {
        // 首先往数据库插入本地用户关注的游戏
        val entityList = ArrayList<PlayTimeEntity>()
        for (pkgName in gameList) {
            entityList.add(PlayTimeEntity(userId, pkgName))
        }
        // A row is inserted for every followed package; getInitData below then selects which rows
        // get an initial total.
        mDb.playTimeDao().insertAll(entityList)
        val keyList = ArrayList<String>()
        AppLog.d(TAG, "Data needs to be initialized")
        // 存在新增数据需要初始化,则调用统计时长接口获取游玩时长
        for (playTimeEntity in mDb.playTimeDao().getInitData(userId)) {
            AppLog.d(TAG, playTimeEntity.toString())
            keyList.add(playTimeEntity.pkgName)
        }
        // If no rows need initialization, keyList is empty and whatever map comes back is still
        // filtered and passed on.
        val initMap = PlayTimeApi.getInitPlayTime(keyList)
        AppLog.d(TAG, "initMap=$initMap")
        // 再将游戏时长 <= INIT_TIME_LIMIT 的去掉
        val iterator = initMap.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            // A total equal to the limit is dropped: 5 is removed and 6 is kept.
            if (next.value <= INIT_TIME_LIMIT) {
                AppLog.d(TAG, "(${next.key}=${next.value})" + " is removed from initMap")
                iterator.remove()
            }
        }
        // 将统计数据上报给服务器
        uploadData(userId, initMap, TYPE_INIT)
    }

    private fun incrData(userId: String, gameList: ArrayList<String>) {
        // A single end time is shared by all packages, so every window closes at the same instant.
        val endTime = System.currentTimeMillis()
        // 根据更新时间、结束时间再调用接口获取增量时长
        val incrMap = hashMapOf<String, Long>()
        AppLog.d(TAG, "Data needs to be incremented")
        for (playTimeEntity in mDb.playTimeDao().getIncrData(userId)) {
            AppLog.d(TAG, playTimeEntity.toString())
            val incrPlayTime = PlayTimeApi.getIncrPlayTime(
                playTimeEntity.pkgName,
                playTimeEntity.incrUploadTimeStamp,
                endTime
            )
            // With a limit of 0, only positive increments are kept; zero or negative results are
            // skipped.
            if (incrPlayTime > INCR_TIME_LIMIT) {
                AppLog.d(TAG, "(${playTimeEntity.pkgName}=$incrPlayTime)" + " is added to incrMap")
                incrMap[playTimeEntity.pkgName] = incrPlayTime
            }
        }
        uploadData(userId, incrMap, TYPE_INCR)
    }

    /**
     * 上传数据的方法
     *
     * @param userId 用户ID，用于标识上传数据的唯一用户
     * @param dataMap 需要上传的数据集合，键为游戏包名，值为游玩时长
     * @param type 数据更新的类型，用于不同的数据库操作场景
     *
     * 该方法的主要功能是将应用中的游戏时间数据上传到服务器，并在上传成功后进行数据库的更新操作
     */
    private fun uploadData(userId: String, dataMap: HashMap<String, Long>, type: Int) {
        // 打印准备上传的数据，包括数据集合的大小和更新类型
        AppLog.d(TAG, "uploadData dataMap=$dataMap,size=${dataMap.size},type=$type")
        // 如果数据集合为空，直接返回，不进行上传
        if (dataMap.size == 0) {
            AppLog.d(TAG, "uploadData invalid.type=$type")
            return
        }
        b_2.a("upload_game_play_time", dataMap, type, object : RouterListener<String> {
            /**
             * 当数据上传成功时调用的方法
             *
             * @param result 上传结果
             */
            override fun onSuccess(result: String?) {
                // 记录数据上传成功的日志信息
                AppLog.d(TAG, "uploadData success.type=$type")
                // The type passed in picks which table update runs on success; any other value
                // updates nothing.
                if (type == TYPE_INIT) {
                    // 当类型为初始化时，遍历数据集合，准备初始化数据库实体
                    val initList = ArrayList<PlayTimeEntity>()
                    // One timestamp is taken for the whole batch, so every rebuilt entity carries
                    // the same time in both timestamp positions, with 0L between them.
                    val currentTimeMillis = System.currentTimeMillis()
                    for (entry in dataMap.entries.iterator()) {
                        val key = entry.key
                        val value = entry.value
                        initList.add(
                            PlayTimeEntity(
                                userId,
                                key,
                                value,
                                currentTimeMillis,
                                0L,
                                currentTimeMillis
                            )
                        )
                    }
                    mDb.playTimeDao().updateInit(initList)
                } else if (type == TYPE_INCR) {
                    // 当类型为增量更新时，遍历数据集合，准备增量更新的数据库实体
                    val incrUploadList = ArrayList<IncrPlayTimeEntity>()
                    val currentTimeMillis = System.currentTimeMillis()
                    for (entry in dataMap.entries.iterator()) {
                        val key = entry.key
                        val value = entry.value
                        // Each entity carries the uploaded increment and the time of this success
                        // callback.
                        incrUploadList.add(IncrPlayTimeEntity(userId, key, value, currentTimeMillis))
                    }
                    mDb.playTimeDao().updateIncr(incrUploadList)
                }
            }

            // Rows are left unchanged on failure, so the next run sees the same state for these
            // packages.
            override fun onFail(result: String?) {
                AppLog.d(TAG, "uploadData fail.type=$type")
            }
        })
    }

    companion object {
        const val GAME_PLAY_TIME_UPLOAD_STAMP_KEY = "game_play_time_upload_stamp"

        private const val TAG = "UploadGamePlayTimeWork"

        private const val TYPE_INIT = 0

        private const val TYPE_INCR = 1

        /**
         * Initial totals must be greater than this value to be uploaded.
         */
        private const val INIT_TIME_LIMIT = 5L

        /**
         * Increments must be greater than this value to be uploaded.
         */
        private const val INCR_TIME_LIMIT = 0L
    }
}
