/*
 * Holds the current network type in one volatile static int that setNetworkType writes and the
 * static checks read. It starts at -1, the same value as NETWORK_INIT.
 */
package com.heytap.video.proxycache.state;

import com.heytap.video.proxycache.util.ProxyLog;

/**
 * 网络
 */
public class NetworkObserver {

    private static final String TAG = "VideoProxyNetWorkObserver";

    private static int NETWORK_INIT = -1;

    public static int NETWORK_WIFI = 0;

    private static int NETWORK_MOBILE = 1;

    private static int NETWORK_OFFLINE = 2;

    public static volatile int networkType = -1;

    public static boolean isMobile() {
        return networkType == NETWORK_MOBILE;
    }

    /**
     * Only NETWORK_OFFLINE counts as offline, so the initial -1 and any unrecognised value count
     * as online.
     */
    public static boolean isOnline() {
        return networkType != NETWORK_OFFLINE;
    }

    public static boolean isWifi() {
        return networkType == NETWORK_WIFI;
    }


    public static void setNetworkType(int networkType) {
        ProxyLog.debugFormat(TAG, "updateType VideoProxyNetWork preType = %d , newType = %d",
                NetworkObserver.networkType,
                networkType);
        NetworkObserver.networkType = networkType;
    }
}
