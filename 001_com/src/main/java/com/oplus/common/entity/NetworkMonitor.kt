package com.oplus.common.entity

import android.net.ConnectivityManager
import android.net.Network
import androidx.lifecycle.MutableLiveData
import com.oplus.games.core.AppConfig

/**
 * The device's network connection as live data, kept by the platform's default network callback;
 * it holds no value until the platform first reports.
 */
object NetworkMonitor {

    class NetworkState(val isConnected: Boolean)

    val networkState = MutableLiveData<NetworkState>()

    init {
        AppConfig.getContext().getSystemService(ConnectivityManager::class.java)
            ?.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    networkState.postValue(NetworkState(true))
                }

                override fun onLost(network: Network) {
                    networkState.postValue(NetworkState(false))
                }
            })
    }
}
