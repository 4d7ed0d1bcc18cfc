package com.oplus.common.entity

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import androidx.lifecycle.MutableLiveData
import com.oplus.games.core.AppConfig

/**
 * The device's network as live data: whether it is connected and whether on Wi-Fi. It starts with
 * the state of the active network and follows the platform's default network callback.
 */
class NetworkStatus {

    class State(val isConnected: Boolean, val isWifi: Boolean)

    companion object {
        private val manager = AppConfig.getContext().getSystemService(ConnectivityManager::class.java)

        val liveData = MutableLiveData(stateOf(manager?.getNetworkCapabilities(manager.activeNetwork)))

        init {
            manager?.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
                override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
                    liveData.postValue(stateOf(capabilities))
                }

                override fun onLost(network: Network) {
                    liveData.postValue(State(false, false))
                }
            })
        }

        private fun stateOf(capabilities: NetworkCapabilities?) =
            State(capabilities != null, capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true)
    }
}
