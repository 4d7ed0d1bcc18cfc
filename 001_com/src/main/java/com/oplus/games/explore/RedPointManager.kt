/*
 * Holds the red-point list in memory and persists it as JSON in a private SharedPreferences file,
 * next to one last-update timestamp per red-point identity. The list is loaded once in init.
 * refreshRedPoints republishes cached entries, then runs RedPointFetchTransaction, and
 * redPointListener merges, republishes and saves the result. Each identity gets one
 * MutableLiveData, which receives its entry only while the stored timestamp is 0.
 */
package com.oplus.games.explore

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.heytap.cdo.reddot.domain.common.RedPointConfigWrapDto
import com.nearme.transaction.TransactionEndListener
import com.oplus.games.explore.entity.RedPointEntity
import com.oplus.games.explore.remote.DomainApiProxy

object RedPointManager {

    private const val PREF_NAME = "red_point_sp"
    private const val ALL_POINT_KEY = "all_point"

    /**
     * Created lazily by getRedPointLiveData and never removed, so observers and posts for one
     * identity share the same instance.
     */
    private val redPointLiveMap: MutableMap<String, MutableLiveData<RedPointEntity>> = mutableMapOf()

    internal var redPointList = mutableListOf<RedPointEntity>()
        private set

    private val redPointListener = object : TransactionEndListener<RedPointConfigWrapDto> {
        override fun onTransactionSuccess(
            key: Int,
            gatewayID: Int,
            what: Int,
            data: RedPointConfigWrapDto?
        ) {
            data?.let {
                // Merges only when resultCode equals 1000; any other code or null data leaves the
                // list untouched, and failures are ignored.
                if (data.resultCode == 1000) {
                    var hasNew = false
                    data.redPointConfigs?.forEach { configItem ->
                        val config = RedPointEntity(
                            configItem.redPointIdentity,
                            configItem.taskVersion,
                            configItem.redPointType,
                            configItem.taskId
                        )
                        // Matching uses RedPointEntity equality. A matched entry keeps its object
                        // and takes only the new taskVersion, while an unmatched one is appended.
                        // E.g. local version 2 and server version 3 leave one entry with version
                        // 3.
                        var localList = redPointList.find {
                            it == config
                        }
                        if (null != localList) {
                            localList.taskVersion = config.taskVersion
                        }
                        if (null == localList) {
                            redPointList.add(config)
                        }
                        // Resetting the timestamp to 0 marks the identity as unseen, so
                        // notifyRedPointLiveData posts it again.
                        setLastUpdateTime(config.redPointIdentity, 0)
                        hasNew = true
                    }
                    data.expiredConfigList?.forEach { task ->
                        redPointList.removeIf {
                            it.taskId == task
                        }
                        hasNew = true
                    }
                    if (hasNew) {
                        notifyRedPointLiveData()
                        saveRedPoints(redPointList)
                    }
                }
            }
        }

        override fun onTransactionFailed(key: Int, gatewayID: Int, what: Int, data: Any?) = Unit
    }

    init {
        val saved = loadSavedJson()
        if (saved.isNotEmpty()) {
            // If the JSON fails to parse, or parses to null or to an empty list, the object falls
            // back to a new empty list.
            try {
                redPointList =
                    Gson().fromJson(saved, object : TypeToken<List<RedPointEntity>>() {}.type)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (redPointList.isNullOrEmpty()) {
                redPointList = mutableListOf<RedPointEntity>()
            }
        }
    }


    private fun loadSavedJson(): String {
        val sp = ApplicationInitMain.getApplication().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        return sp.getString(ALL_POINT_KEY, "") ?: ""
    }

    private fun notifyRedPointLiveData() {
        for (redPointEntity in redPointList) {
            // A timestamp of 0 means it was never set or was reset by a server update; an entry
            // later marked through setLastUpdateTime is skipped.
            if (getLastUpdateTime(redPointEntity.redPointIdentity) == 0L) {
                getRedPointLiveData(redPointEntity.redPointIdentity).postValue(redPointEntity)
            }
        }
    }

    private fun saveRedPoints(redPoints: List<RedPointEntity>) {
        val json = Gson().toJson(redPoints)
        val sp = ApplicationInitMain.getApplication().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        sp.edit().putString(ALL_POINT_KEY, json).apply()
    }

    fun getLastUpdateTime(redPointIdentity: String): Long {
        val sp = ApplicationInitMain.getApplication().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        return sp.getLong(redPointIdentity, 0)
    }

    fun getRedPointLiveData(redPointIdentity: String): MutableLiveData<RedPointEntity> {
        var liveData = redPointLiveMap.get(redPointIdentity)
        return if (null == liveData) {
            liveData = MutableLiveData<RedPointEntity>()
            redPointLiveMap[redPointIdentity] = liveData
            liveData
        } else {
            liveData
        }
    }

    fun refreshRedPoints() {
        notifyRedPointLiveData()
        // Cached entries are posted before the request, so observers see stored red points without
        // waiting for the network.
        val transaction = RedPointFetchTransaction()
        transaction.setEndListener(redPointListener)
        DomainApiProxy.executeTransaction(transaction)
    }

    /**
     * Defaults to the current time, which stops notifyRedPointLiveData from posting this identity
     * until a server update resets it to 0.
     */
    fun setLastUpdateTime(
        redPointIdentity: String,
        currentTimeMillis: Long = System.currentTimeMillis()
    ) {
        val sp = ApplicationInitMain.getApplication().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        sp.edit().putLong(redPointIdentity, currentTimeMillis).apply()
    }
}
