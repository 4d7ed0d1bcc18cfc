/*
 * Uploads each user's game play time in two passes through a router method call: an initial total
 * for games not yet uploaded, then an increment since the last upload for games already uploaded.
 * doWork checks login, collects the selected game packages, runs uploadInit and then
 * uploadIncrement, and stores the current time under the upload stamp key plus the user id. Each
 * pass builds a package-to-time map, skips the call when the map is empty, and writes the uploaded
 * times back to the play time table only in the success callback. The isWorking flag is read by
 * WorkManagerProxy before it launches a run.
 */
package com.oplus.games.mygames.work

import com.oplus.games.core.cdorouter.ResultCallback
import com.oplus.games.mygames.MyGamesModule
import com.oplus.games.mygames.api.impl.GamePlayTimeRepository
import com.oplus.games.mygames.db.MyGamesDataBase
import com.oplus.games.mygames.db.playtime.PlayTimeEntity
import com.oplus.games.mygames.db.playtime.PlayTimeIncr
import com.oplus.games.mygames.module.app.manager.AppLoader
import com.oplus.games.mygames.utils.SharedPrefUtil
import com.oplus.games.explore.impl.AccountManagerImpl
import router.ExpRouter
import log.Logger

object GamePlayTimeUploadWork {
    private const val TAG = "UploadGamePlayTimeWork"
    /**
     * Only a prefix: the user id is appended, so each account keeps its own last-upload time,
     * which WorkManagerProxy reads to skip runs on the same day.
     */
    const val GAME_PLAY_TIME_UPLOAD_STAMP_KEY = "game_play_time_upload_stamp"

    /**
     * Sent to the router call as the upload type, and used again in the success callback to choose
     * which table update runs.
     */
    private const val TYPE_INIT = 0
    private const val TYPE_INCR = 1

    // initial usage times not above this limit count as zero
    private const val INIT_TIME_LIMIT = 5L
    /**
     * Increments must be strictly above zero to be sent, so a package with no use since its last
     * increment stamp is left out.
     */
    private const val INCR_TIME_LIMIT = 0L
    private var isWorking = false
    private val accountService: AccountManagerImpl? = AccountManagerImpl
    private val mDb: MyGamesDataBase = MyGamesDataBase.getInstance()

    /**
     * Uploading incremental data
     */
    private fun uploadIncrement(userId: String, gameList: ArrayList<String>) {
        val incrMap = HashMap<String, Long>()
        val endTime = System.currentTimeMillis()
        Logger.log(TAG, "Data needs to be incremented")
        // Each uploaded row is measured from its own incrUploadTimeStamp up to one shared endTime;
        // for example, 15 minutes of use since the stamp adds pkg=15, and 0 adds nothing.
        mDb.playTimeDao().getUploadedPlayTimes(userId).forEach { playTime ->
            Logger.log(TAG, playTime.toString())
            val useTime = GamePlayTimeRepository.getUseTimeMinutesInRange(playTime.pkgName, playTime.incrUploadTimeStamp, endTime)
            if (useTime > INCR_TIME_LIMIT) {
                Logger.log(TAG, "(${playTime.pkgName}=$useTime) is added to incrMap")
                incrMap[playTime.pkgName] = useTime
            }
        }
        uploadData(userId, incrMap, TYPE_INCR)
    }

    /**
     * Initializing and uploading data
     */
    private fun uploadInit(userId: String, gameList: ArrayList<String>) {
        // Inserting a row for every selected game first means newly selected games are present
        // before the unuploaded rows are read.
        mDb.playTimeDao()
            .insertPlayTimes(gameList.map { pkgName -> PlayTimeEntity(userId, pkgName) })
        val noInitPkgList = ArrayList<String>()
        Logger.log(TAG, "Data needs to be initialized")
        mDb.playTimeDao().getUnuploadedPlayTimes(userId).forEach { playTime ->
            Logger.log(TAG, playTime.toString())
            noInitPkgList.add(playTime.pkgName)
        }
        val initMap = GamePlayTimeRepository.queryUseTimeForDays(noInitPkgList)
        Logger.log(TAG, "initMap=$initMap")
        // Filters in place through the iterator; with the limit of 5, a value of 5 is removed and
        // 6 is kept.
        var iterator = initMap.entries.iterator()
        while (iterator.hasNext()) {
            val timeEntry = iterator.next()
            if (timeEntry.value <= INIT_TIME_LIMIT) {
                Logger.log(TAG, "(${timeEntry.key}=${timeEntry.value}) is removed from initMap")
                iterator.remove()
            }
        }
        uploadData(userId, initMap, TYPE_INIT)
    }

    /**
     * upload data
     */
    private fun uploadData(userId: String, dataMap: HashMap<String, Long>, type: Int) {
        Logger.log(TAG, "uploadData dataMap=$dataMap,size=${dataMap.size},type=$type")
        // An empty map means no router call and no database update for this type.
        if (dataMap.size == 0) {
            Logger.log(TAG, "uploadData invalid.type=$type")
            return
        }
        // The result comes back through the callback, so doWork does not wait for these database
        // updates.
        ExpRouter.callMethod<Any>(
            "upload_game_play_time",
            dataMap,
            type,
            object : ResultCallback<String> {
                override fun onSuccess(result: String?) {
                    Logger.log(TAG, "uploadData success.type=$type")
                    if (type == TYPE_INIT) {
                        val list = ArrayList<PlayTimeEntity>()
                        val time = System.currentTimeMillis()
                        for ((pkg, useTime) in dataMap) {
                            list.add(PlayTimeEntity(userId, pkg, useTime, time, 0L, time))
                        }
                        mDb.playTimeDao().updatePlayTimes(list)
                    } else if (type == TYPE_INCR) {
                        val list = ArrayList<PlayTimeIncr>()
                        val endTime = System.currentTimeMillis()
                        for ((pkg, useTime) in dataMap) {
                            list.add(
                                PlayTimeIncr(
                                    userId,
                                    pkg,
                                    useTime,
                                    endTime
                                )
                            )
                        }
                        mDb.playTimeDao().updatePlayTimesEntity(list)
                    }
                }

                // Failure only logs; rows keep their previous stamps, so the next increment is
                // measured from the old stamp again.
                override fun onFailure(errorMsg: String?) {
                    Logger.log(TAG, "uploadData fail.type=$type")
                }
            })
    }

    fun doWork() {
        Logger.log(TAG, "doWork")
        isWorking = true
        try {
            // Not being logged in returns early; the finally block still clears isWorking.
            if (accountService == null || !accountService.isLogin()) {
                Logger.log(TAG, "Not Logged in.")
                return
            }
            val userId = accountService.getUserId()
            val gameList = ArrayList(AppLoader.getInstance(MyGamesModule.getContext()).selectedGameApps.map { it.pkgName })
            Logger.log(TAG, "Logged in.userId=$userId")
            Logger.log(TAG, "gameList=$gameList")

            uploadInit(userId, gameList)

            uploadIncrement(userId, gameList)
            // The stamp is written once both passes have issued their calls, regardless of whether
            // the callbacks later report success or failure.
            SharedPrefUtil.putLong(
                MyGamesModule.getContext(),
                GAME_PLAY_TIME_UPLOAD_STAMP_KEY + userId,
                System.currentTimeMillis()
            )
        } catch (e: Exception) {
            // Any exception is printed and swallowed, and the stamp is not written.
            e.printStackTrace()
        } finally {
            isWorking = false
        }
    }

    fun isWorking(): Boolean {
        return isWorking
    }

    fun setWorking(working: Boolean) {
        isWorking = working
    }

}
