/*
 * Converts the NetworkUtil network state into the int network classes used by the image URL
 * builder, either from a given state or by reading the current state through a Context.
 */
package com.nearme.imageloader.util;

import android.content.Context;

import com.nearme.common.util.NetworkUtil;

/**
 * 获取网络接入点状态（网络状态）
 */
public class NetworkTypeUtil {

    // 未知
    public static final int TYPE_UNKNOWN = 0;

    // wifi
    public static final int TYPE_WIFI = 1;

    // 2g
    public static final int TYPE_2G = 4;

    // 3g
    public static final int TYPE_3G = 3;

    // 4g
    public static final int TYPE_4G = 13;

    /**
     * 根据context获取网络接入点状态
     * @param context 上下文
     * @return 网络接入点状态
     */
    public static int getNetworkType(Context context) {
        // A null context cannot be queried, so the class is reported as unknown.
        if (context == null) {
            return TYPE_UNKNOWN;
        }
        NetworkUtil.NetworkState networkStatus = NetworkUtil.getCurrentNetworkState(context);
        return toNetworkType(networkStatus);
    }

    /**
     * NetworkState -> int
     */
    static int toNetworkType(NetworkUtil.NetworkState networkState) {
        // Null, and any state other than 2G, 3G, 4G and Wi-Fi, maps to TYPE_UNKNOWN.
        if (networkState == null) {
            return TYPE_UNKNOWN;
        }
        switch (networkState) {
            case NET_2G:
                return TYPE_2G;
            case NET_3G:
                return TYPE_3G;
            case NET_4G:
                return TYPE_4G;
            case WIFI:
                return TYPE_WIFI;
            default:
                return TYPE_UNKNOWN;
        }
    }
}
