/*
 * Reports whether the device has an active network that is available, using the application that
 * SdkCore holds.
 */
package com.cocos.vs.core.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import sdk.vs.base.core.SdkCore;

public class NetUtils {
    /**
     * 检查网络是否可用
     */
    public static Boolean isNetWorkAvaliable() {
        // Returns false when the connectivity service is missing or there is no active network.
        ConnectivityManager manager = (ConnectivityManager) SdkCore.getApplication().getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager != null) {
            NetworkInfo networkInfo = manager.getActiveNetworkInfo();
            if (networkInfo != null) {
                return networkInfo.isAvailable();
            }
        }
        return false;
    }
}
