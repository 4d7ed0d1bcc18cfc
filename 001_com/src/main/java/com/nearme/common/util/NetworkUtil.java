package com.nearme.common.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Reads the device's connectivity and tells listeners when it changes (after init).
 */
public class NetworkUtil {

    public interface OnNetWorkStateChanged {
        void onNetWorkStateChanged(NetworkState state);
    }

    /**
     * The kind of connection; detail (the network's extra info), extra (the raw type name) and
     * operator (the SIM operator name) hold what the latest read of that kind found.
     */
    public enum NetworkState {
        UNAVAILABLE("unavailable"), WIFI("wifi"), NET_2G("2g"), NET_3G("3g"), NET_4G("4g"), NET_5G("5g"),
        UNKNOWN("unknown");

        private final String name;
        private volatile String detail;
        private volatile String extra;
        private volatile String operator;

        NetworkState(String name) {
            this.name = name;
        }

        synchronized NetworkState set(String detail, String extra, String operator) {
            this.detail = detail;
            this.extra = extra;
            this.operator = operator;
            return this;
        }

        public String getName() {
            return name;
        }

        public String getDetail() {
            return detail;
        }

        public String getExtra() {
            return extra;
        }

        public String getOperator() {
            return operator;
        }
    }

    private static final List<OnNetWorkStateChanged> listeners = new CopyOnWriteArrayList<>();
    private static BroadcastReceiver receiver;

    public static synchronized void init(Context context) {
        if (receiver != null || context == null) {
            return;
        }
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                NetworkState state = getCurrentNetworkState(appContext);
                for (OnNetWorkStateChanged listener : listeners) {
                    listener.onNetWorkStateChanged(state);
                }
            }
        };
        appContext.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public static void addNetWorkStateChangedListener(OnNetWorkStateChanged listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void removeNetWorkStateChangedListener(OnNetWorkStateChanged listener) {
        listeners.remove(listener);
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return cm == null ? null : cm.getActiveNetworkInfo();
        } catch (Exception e) {
            return null;
        }
    }

    public static NetworkState getCurrentNetworkState(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        if (info == null || !info.isConnected()) {
            return NetworkState.UNAVAILABLE.set("unavailable", null, null);
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NetworkState.WIFI.set(info.getExtraInfo(), info.getTypeName(), null);
        }
        String operator = null;
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            operator = tm.getSimOperatorName();
        }
        return mobileState(info.getSubtype()).set(info.getExtraInfo(), info.getTypeName(), operator);
    }

    private static NetworkState mobileState(int subtype) {
        switch (subtype) {
            case TelephonyManager.NETWORK_TYPE_GPRS: case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA: case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN: case TelephonyManager.NETWORK_TYPE_GSM:
                return NetworkState.NET_2G;
            case TelephonyManager.NETWORK_TYPE_UMTS: case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A: case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA: case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B: case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP: case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return NetworkState.NET_3G;
            case TelephonyManager.NETWORK_TYPE_LTE: case TelephonyManager.NETWORK_TYPE_IWLAN:
                return NetworkState.NET_4G;
            case TelephonyManager.NETWORK_TYPE_NR:
                return NetworkState.NET_5G;
            default:
                return NetworkState.UNKNOWN;
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isAvailable();
    }

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    public static boolean isWifiNetwork(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
