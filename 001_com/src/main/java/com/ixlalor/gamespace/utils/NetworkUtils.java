/*
 * Classifies the active connection into the NETWORK_TYPE_* codes through ConnectivityManager. An
 * instance keeps the manager obtained from its constructor's context. isWifi, isMobile and
 * isMobileWap each run getNetworkType again instead of caching a result. The static
 * isNetworkAvailable and canUseNetwork take a context on each call.
 */
package com.ixlalor.gamespace.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

public class NetworkUtils {
    private static final String TAG = "NetworkHelper";
    private static final String APN_UNIWAP = "uniwap";
    private static final String APN_3GWAP = "3gwap";

    /**
     * Codes returned by getNetworkType. NONE covers both no active network and an active network
     * that reports itself unavailable.
     */
    public static final int NETWORK_TYPE_NONE = 0;
    public static final int NETWORK_TYPE_WIFI = 1;
    public static final int NETWORK_TYPE_MOBILE = 2;
    public static final int NETWORK_TYPE_MOBILE_WAP = 3;
    public static final int NETWORK_TYPE_WIMAX = 4;
    public static final int NETWORK_TYPE_UNKNOWN = 5;

    private ConnectivityManager connectivityManager;

    public NetworkUtils(Context context) {
        this.connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo networkInfo = ((ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();

        // A null active network counts as unavailable rather than causing an exception.
        return (networkInfo == null) ? false : networkInfo.isAvailable();
    }

    public int getNetworkType() {
        NetworkInfo networkInfo = this.connectivityManager.getActiveNetworkInfo();
        if (networkInfo == null || !networkInfo.isAvailable()) {
            return NETWORK_TYPE_NONE;
        }
        switch (networkInfo.getType()) {
            case ConnectivityManager.TYPE_MOBILE:
            case ConnectivityManager.TYPE_MOBILE_MMS:
            case ConnectivityManager.TYPE_MOBILE_SUPL:
            case ConnectivityManager.TYPE_MOBILE_DUN:
            // All five mobile types share this branch, and the APN text from getExtraInfo decides
            // between plain mobile and WAP. Example: "3gwap" gives 3, while "internet" or null
            // gives 2. The match is case-sensitive, so "UNIWAP" gives 2.
            case ConnectivityManager.TYPE_MOBILE_HIPRI: {
                String extraInfo = networkInfo.getExtraInfo();
                if (!"uniwap".equals(extraInfo) && !"3gwap".equals(extraInfo)) {
                    return NETWORK_TYPE_MOBILE;
                }
                return NETWORK_TYPE_MOBILE_WAP;
            }
            case ConnectivityManager.TYPE_WIFI:
                return NETWORK_TYPE_WIFI;
            case ConnectivityManager.TYPE_WIMAX:
                return NETWORK_TYPE_WIMAX;
            // Any other type, such as Ethernet or Bluetooth, maps to UNKNOWN.
            default:
                return NETWORK_TYPE_UNKNOWN;
        }
    }

    public boolean isMobileWap() {
        return getNetworkType() == NETWORK_TYPE_MOBILE_WAP;
    }

    public boolean isMobile() {
        return getNetworkType() == NETWORK_TYPE_MOBILE;
    }

    @Deprecated
    public boolean hasInternetCapability() {
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo == null || !networkInfo.isAvailable()) {
            return false;
        }
        // Returns true only when the active network is available and its capabilities report
        // validated connectivity. If the network is gone by the time its capabilities are read,
        // they come back null and the result is false.
        NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities
                (connectivityManager.getActiveNetwork());
        if (capabilities == null) {
            return false;
        }
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
    }

    public boolean isWifi() {
        return getNetworkType() == NETWORK_TYPE_WIFI;
    }

    // Network use is always allowed.
    public static boolean canUseNetwork(Context context) {
        return true;
    }
}
