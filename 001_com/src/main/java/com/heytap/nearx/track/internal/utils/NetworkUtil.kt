package com.heytap.nearx.track.internal.utils

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Build
import android.telephony.TelephonyManager
import com.heytap.nearx.track.internal.common.content.GlobalConfigHelper
import com.heytap.nearx.track.internal.extension.getLogger
import com.heytap.nearx.track.internal.extension.stackTraceOf
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * Function：useful methods about NetWork.
 */
object NetworkUtil {

    /**
     * Network class codes produced by getNetworkClassByType and turned into the labels returned by
     * getNetworkType; the Wi-Fi class is -101, the same value as NETWORK_TYPE_WIFI.
     */
    private const val NETWORK_CLASS_UNKNOWN = 0

    private const val NETWORK_CLASS_2_G = 1

    private const val NETWORK_CLASS_3_G = 2

    private const val NETWORK_CLASS_4_G = 3

    private const val NETWORK_CLASS_5_G = 4

    private const val NETWORK_CLASS_WIFI = -101

    /**
     * These values match the TelephonyManager network type integers, because getNetworkType passes
     * TelephonyManager.networkType straight into getNetworkClassByType.
     */
    private const val NETWORK_TYPE_UNKNOWN = 0

    private const val NETWORK_TYPE_GPRS = 1

    private const val NETWORK_TYPE_EDGE = 2

    private const val NETWORK_TYPE_UMTS = 3

    private const val NETWORK_TYPE_CDMA = 4

    private const val NETWORK_TYPE_EVDO_0 = 5

    private const val NETWORK_TYPE_EVDO_A = 6

    private const val NETWORK_TYPE_1XRTT = 7

    private const val NETWORK_TYPE_HSDPA = 8

    private const val NETWORK_TYPE_HSUPA = 9

    private const val NETWORK_TYPE_HSPA = 10

    private const val NETWORK_TYPE_IDEN = 11

    private const val NETWORK_TYPE_EVDO_B = 12

    private const val NETWORK_TYPE_LTE = 13

    private const val NETWORK_TYPE_EHRPD = 14

    private const val NETWORK_TYPE_HSPAP = 15

    private const val NETWORK_TYPE_NR = 20

    /**
     * Wi-Fi has no telephony code, so it gets a negative value that no telephony type uses.
     */
    private const val NETWORK_TYPE_WIFI = -101

    /**
     * Compared case-insensitively with NetworkInfo.typeName in getConnectedType.
     */
    private const val NAME_WIFI = "WIFI"

    private const val NAME_MOBILE = "MOBILE"

    private const val TAG = "NetworkUtil"

    /**
     * 注册网络状态变化的广播监听（仅 Android N 及以上）
     */
    fun registerNetConnectListener(receiver: BroadcastReceiver) {
        // Below Android N the receiver is never registered and no broadcasts arrive; the
        // application context from GlobalConfigHelper is used, so the receiver lives as long as
        // the application.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            GlobalConfigHelper.application.registerReceiver(
                receiver,
                IntentFilter().apply { addAction("android.net.conn.CONNECTIVITY_CHANGE") })
        }
    }

    /**
     * @param context Application's Context
     * @return true or false
     */
    fun isMobileNetwork(context: Context?): Boolean {
        return if (context != null) {
            val connectedType = getConnectedType(context)
            // 1 is NetworkType.NETWORK_TYPE_MOBILE, so this is true only when getConnectedType saw
            // a "MOBILE" type name.
            return if (connectedType == 1) {
                true
            } else false
        } else {
            getLogger().error(
                TAG,
                "isMobileNetwork, context is null, return it."
            )
            false
        }
    }

    /**
     * @param context Application's Context
     * @return true or false
     */
    fun isWifiNetwork(context: Context?): Boolean {
        return if (context != null) {
            val connectedType = getConnectedType(context)
            // 2 is NetworkType.NETWORK_TYPE_WIFI, so this is true only when the active network's
            // type name is "WIFI".
            return if (connectedType == 2) {
                true
            } else false
        } else {
            getLogger().error(
                TAG,
                "isWifiNetwork, context is null, return it."
            )
            false
        }
    }

    /**
     * Checks network is connect
     *
     * @param context is arg
     * @return boolean value
     */
    @SuppressLint("MissingPermission")
    fun isNetworkConnected(context: Context): Boolean {
        try {
            val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            if (null != connectivity) {
                // With no active network this returns false. A network that is available but not
                // yet connected still counts as connected here.
                val info = connectivity.activeNetworkInfo ?: return false
                if (info.isAvailable || info.isConnected) {
                    return true
                }
            }
        } catch (e: Exception) {
            // Any exception, such as a failed cast or a denied permission, is logged and leads to
            // the false return below.
            getLogger().error(TAG, "isNetworkConnected exception")
        }
        return false
    }

    /**
     * check the network is usage
     * set requiredNetworkType = [NetworkType.NETWORK_TYPE_NONE]
     * return true;
     *
     *
     * set requiredNetworkType = [NetworkType.NETWORK_TYPE_WIFI]
     * return true only if current network type = wifi
     *
     *
     * set requiredNetworkType = [NetworkType.NETWORK_TYPE_MOBILE]
     * return true if current network type = wifi or mobile
     *
     * @param context
     * @param requiredNetworkType
     * @return boolean
     */
    fun isNetworkUsageEnable(context: Context?, requiredNetworkType: Int): Boolean {
        if (context == null) {
            getLogger().error(
                TAG,
                "isNetworkUsageEnable, context is null.return it. requiredNetworkType = $requiredNetworkType"
            )
            return false
        }
        val connectedType = getConnectedType(context)
        // This relies on the ordering NONE 0 < MOBILE 1 < WIFI 2. For example, required MOBILE (1)
        // with Wi-Fi active (2) gives true, and required WIFI (2) with mobile active (1) gives
        // false. Required NONE gives true even offline, but a null context returns false before
        // this check.
        return if (connectedType >= requiredNetworkType) {
            true
        } else false
    }

    /**
     * 获取网络类型
     *
     * @param context context
     * @return String
     */
    fun getNetworkType(context: Context): String {
        if (isNetworkConnected(context)) {
            // Stays 0 (unknown) if the lookup below throws, so an error gives "UNKNOWN" rather
            // than an exception.
            var networkClass = 0
            var result = "UNKNOWN"
            try {
                // A null activeNetworkInfo makes networkType null, which falls to the else branch
                // and gives NETWORK_TYPE_UNKNOWN.
                val networkType = (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.type
                networkClass = when (networkType) {
                    ConnectivityManager.TYPE_WIFI -> NETWORK_TYPE_WIFI
                    // For mobile, the radio technology code comes from TelephonyManager. For
                    // example, LTE gives 13, which maps to class 4G.
                    ConnectivityManager.TYPE_MOBILE -> (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).networkType
                    else -> NETWORK_TYPE_UNKNOWN
                }
            } catch (e: Exception) {
                getLogger().error(TAG, "getNetworkType error=[${e.stackTraceOf()}]")
            }
            // Trace for Wi-Fi: networkClass -101 maps to NETWORK_CLASS_WIFI (-101), giving "WIFI".
            // Any unmapped telephony code maps to class 0 and gives "UNKNOWN".
            result = when (getNetworkClassByType(networkClass)) {
                NETWORK_CLASS_2_G -> "2G"
                NETWORK_CLASS_3_G -> "3G"
                NETWORK_CLASS_4_G -> "4G"
                NETWORK_CLASS_5_G -> "5G"
                NETWORK_CLASS_WIFI -> "WIFI"
                else -> "UNKNOWN"
            }
            return result
        } else {
            return "UNKNOWN"
        }
    }

    /**
     * 根据网络类型获取网络制式
     *
     * @param networkType networkType
     * @return Int
     */
    private fun getNetworkClassByType(networkType: Int): Int {
        // This groups telephony technology codes into generations. Codes not listed, including 0,
        // map to NETWORK_CLASS_UNKNOWN.
        return when (networkType) {
            NETWORK_TYPE_WIFI -> NETWORK_CLASS_WIFI
            NETWORK_TYPE_GPRS, NETWORK_TYPE_EDGE, NETWORK_TYPE_CDMA, NETWORK_TYPE_1XRTT, NETWORK_TYPE_IDEN -> NETWORK_CLASS_2_G
            NETWORK_TYPE_UMTS, NETWORK_TYPE_EVDO_0, NETWORK_TYPE_EVDO_A, NETWORK_TYPE_HSDPA, NETWORK_TYPE_HSUPA, NETWORK_TYPE_HSPA, NETWORK_TYPE_EVDO_B, NETWORK_TYPE_EHRPD, NETWORK_TYPE_HSPAP -> NETWORK_CLASS_3_G
            NETWORK_TYPE_LTE -> NETWORK_CLASS_4_G
            NETWORK_TYPE_NR -> NETWORK_CLASS_5_G
            else -> NETWORK_CLASS_UNKNOWN

        }
    }


    /**
     * Returns a NetworkType constant based on the active network's type name. A null context, no
     * active network, or a type other than Wi-Fi or mobile (for example Ethernet) yields
     * NETWORK_TYPE_NONE.
     */
    @SuppressLint("MissingPermission")
    private fun getConnectedType(context: Context?): Int {
        var netWorkType = NetworkType.NETWORK_TYPE_NONE
        val connectivity = context?.getSystemService(
            Context.CONNECTIVITY_SERVICE
        ) as ConnectivityManager?
        val networkInfo = connectivity?.activeNetworkInfo
        if (networkInfo != null) {
            if (NAME_WIFI.equals(networkInfo.typeName, ignoreCase = true)) {
                netWorkType = NetworkType.NETWORK_TYPE_WIFI
            } else if (NAME_MOBILE.equals(networkInfo.typeName, ignoreCase = true)) {
                netWorkType = NetworkType.NETWORK_TYPE_MOBILE
            }
        }
        return netWorkType
    }

    /**
     * Source-retained marker whose companion constants are used as plain ints.
     * isNetworkUsageEnable compares them numerically, so their relative order must be kept.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class NetworkType {
        companion object {
            const val NETWORK_TYPE_NONE = 0

            const val NETWORK_TYPE_MOBILE = 1

            const val NETWORK_TYPE_WIFI = 2
        }
    }

}
