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
     * name: "wifi", "unavailable" or the mobile subtype; detail: the network's extra info or
     * generation; extra: the raw type name; operator: the SIM operator name.
     */
    public static class NetworkState {
        private final String name;
        private final String detail;
        private final String extra;
        private final String operator;

        public NetworkState(String name, String detail, String extra, String operator) {
            this.name = name;
            this.detail = detail;
            this.extra = extra;
            this.operator = operator;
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
            return new NetworkState("unavailable", "unavailable", null, null);
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return new NetworkState("wifi", info.getExtraInfo(), info.getTypeName(), null);
        }
        String operator = null;
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            operator = tm.getSimOperatorName();
        }
        return new NetworkState(info.getSubtypeName(), info.getExtraInfo(), info.getTypeName(), operator);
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
