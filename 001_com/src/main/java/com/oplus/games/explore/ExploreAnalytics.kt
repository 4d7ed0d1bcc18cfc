package com.oplus.games.explore

import android.content.Context
import com.google.gson.JsonObject
import com.oplus.nearx.cloudconfig.CloudConfigCtrl
import listener.H5GameDataListener
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The explore module's cloud config of the H5 games: fetched once at init from the config
 * server (the stored copy when it cannot answer) and handed to each listener as one JSON text a
 * game. A listener added after the data came gets it at once.
 */
object ExploreAnalytics {

    private const val H5_GAMES_CONFIG_CODE = "h5_games"

    private val h5GameDataListeners = CopyOnWriteArrayList<H5GameDataListener>()

    @Volatile
    private var h5Games: List<String>? = null

    fun init(context: Context) {
        CloudConfigCtrl.Builder().build(context).query(H5_GAMES_CONFIG_CODE).entitiesOf(JsonObject::class.java).load({ entities ->
            val games = entities.value.map { it.toString() }
            h5Games = games
            h5GameDataListeners.forEach { it.onSuccess(games) }
        }, { throwable ->
            h5GameDataListeners.forEach { it.onFailure(throwable) }
        })
    }

    fun addH5GameDataListener(listener: H5GameDataListener) {
        h5GameDataListeners.add(listener)
        h5Games?.let { listener.onSuccess(it) }
    }
}
