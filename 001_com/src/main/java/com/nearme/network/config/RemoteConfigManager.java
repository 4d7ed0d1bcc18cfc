/*
 * Keeps a process-wide key/value map of remote configuration, loaded from SharedPreferences by
 * init and refreshed from the server through NetConfigTransaction. init must run first, because it
 * sets the preferences handle used by loadLocalConfig and applyResponse and the NetworkClient used
 * by startUpdate. refreshIfDue throttles refreshes and startUpdate allows only one transaction at
 * a time. The shared listener applies a successful response and clears the in-flight flag. The
 * typed getters read the map and fall back to the caller's default when a key is missing, empty or
 * unparsable.
 */
package com.nearme.network.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.nearme.common.util.AppUtil;
import com.nearme.network.NetworkClient;
import com.nearme.transaction.TransactionListener;
import com.nearme.transaction.TransactionManager;

import configproto.ConfigResponse;

import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public class RemoteConfigManager {

    private static final String TAG = "RemoteConfig";
    private static final String PREFS_NAME = "net_remote_config";

    /**
     * Entries loaded from preferences always have a non-empty key and value, but a server response
     * is copied in unfiltered.
     */
    private static Map<String, String> configMap = new HashMap<String, String>();

    // 更新中标记
    private static boolean updating = false;

    // 最后更新请求时间
    private static long lastCheckTime = 0;
    // 最后实际更新数据时间
    private static long lastUpdateTime = 0;

    private static SharedPreferences prefs = null;

    private static final String KEY_LAST_UPDATE_TIME = "key_last_update_time";
    private static final String KEY_REMOTE_CONFIG = "key_remote_config";
    public static final String STAT_CATEGORY = "stat";

    private static NetworkClient netService;

    /**
     * Passed to every NetConfigTransaction that startUpdate starts. Both callbacks clear updating
     * so a later refresh can begin, and only the success callback replaces the map.
     */
    static TransactionListener<ConfigResponse> listener = new TransactionListener<ConfigResponse>() {

        @Override
        public void onTransactionSucess(int tranId, int id, int resultCode, ConfigResponse result) {
            Log.i(TAG, "RemoteConfig updateRemoteConfig succ");
            applyResponse(result);
            updating = false;
        }

        @Override
        public void onTransactionFailed(int tranId, int id, int resultCode, Object result) {
            Log.i(TAG, "RemoteConfig updateRemoteConfig fail");
            updating = false;
        }
    };

    /**
     * Applies two gates: at most one check per 10 minutes, and at most one server request per 6
     * hours after the last applied update. A zero or future timestamp skips its gate, so the first
     * call after start goes through. Example: a last check 5 minutes ago returns at once. A last
     * check 15 minutes ago with a last update 2 hours ago records the new check time but still
     * returns without a request.
     */
    public synchronized static void refreshIfDue() {
        long nowTime = System.currentTimeMillis();
        if (lastCheckTime > 0 && lastCheckTime < nowTime) {
            if ((nowTime - lastCheckTime) < (10 * 60 * 1000L)) {
                return;
            }
        }
        // Recorded before the 6-hour test, so a call rejected by that gate still restarts the
        // 10-minute wait.
        lastCheckTime = nowTime;
        if (lastUpdateTime > 0 && lastUpdateTime < nowTime) {
            if ((nowTime - lastUpdateTime) < (6 * 60 * 60 * 1000L)) {
                return;
            }
        }
        // 以上条件都满足，开始请求服务器并更新数据
        startUpdate();
        return;
    }

    public synchronized static boolean getBoolean(String key, boolean defaultValue) {
        String value = getValue(key);
        // Boolean.parseBoolean does not throw; any text other than a case-insensitive "true" gives
        // false. A non-empty value therefore never falls back to defaultValue.
        if (!TextUtils.isEmpty(value)) {
            try {
                Boolean b = Boolean.parseBoolean(value);
                return b;
            } catch (Throwable t) {
            }
        }
        return defaultValue;
    }

    public synchronized static String getValue(String key) {
        String value = null;
        // Returns null both for a missing key and for a key mapped to null.
        if (configMap.containsKey(key)) {
            value = configMap.get(key);
        }

        return value;
    }

    public synchronized static int getInt(String key, int defaultValue) {
        String value = getValue(key);
        // An empty value, or one Integer.parseInt rejects such as "12a" or a number beyond int
        // range, yields defaultValue.
        if (!TextUtils.isEmpty(value)) {
            try {
                int b = Integer.parseInt(value);
                return b;
            } catch (Throwable t) {
            }
        }
        return defaultValue;
    }

    public synchronized static long getLong(String key, long defaultValue) {
        String value = getValue(key);
        if (!TextUtils.isEmpty(value)) {
            try {
                long b = Long.parseLong(value);
                return b;
            } catch (Throwable t) {
            }
        }
        return defaultValue;
    }

    // 更新map数据，保存到本地
    private synchronized static void applyResponse(ConfigResponse result) {
        // A null response or a nonzero a() code leaves the map, the timestamps and the stored copy
        // unchanged.
        if (result == null || result.a() != 0) {
            Log.i(TAG, "RemoteConfig updateRemoteConfig result error");
            return;
        }
        // 更新数据map，并保存到本地sp
        configMap.clear();
        lastUpdateTime = System.currentTimeMillis();
        if (result.b() != null && !result.b().isEmpty()) {
            configMap.putAll(result.b());
        }
        String savedata = serializeConfig(result.b());
        // The two values are written through separate editors, each applied asynchronously. The
        // stored string is what loadLocalConfig parses at the next init.
        prefs.edit().putLong(KEY_LAST_UPDATE_TIME, lastUpdateTime).apply();
        prefs.edit().putString(KEY_REMOTE_CONFIG, savedata).apply();
        Log.i(TAG, "RemoteConfig updateRemoteConfig savedata: " + savedata);
    }

    public synchronized static void init(NetworkClient netService2) {
        Log.i(TAG, "RemoteConfig init");
        // 获取sp
        prefs = AppUtil.getAppContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        loadLocalConfig();
        netService = netService2;
    }

    private synchronized static void loadLocalConfig() {
        configMap.clear();
        // Restoring lastUpdateTime lets the 6-hour gate in refreshIfDue carry over across process
        // restarts.
        lastUpdateTime = prefs.getLong(KEY_LAST_UPDATE_TIME, 0l);
        String data = prefs.getString(KEY_REMOTE_CONFIG, null);
        Map<String, String> otherMap = parseConfigString(data);
        if (otherMap != null && !otherMap.isEmpty()) {
            configMap.putAll(otherMap);
        }
        if (configMap.isEmpty()) {
            Log.i(TAG, "RemoteConfig loadLocalConfig: empty");
        } else {
            Set<Entry<String, String>> entries = configMap.entrySet();
            for (Entry<String, String> entry : entries) {
                Log.i(TAG, "RemoteConfig loadLocalConfig: [" + entry.getKey() + "," + entry.getValue() + "]");
            }
        }
    }
    
    /**
     * 解析配置字符串，组装成map，格式为key##value&&key2##value
     */
    private synchronized static Map<String, String> parseConfigString(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        // Example: "a##1&&b##&&c##2##3" gives {a=1}. "b##" splits into one part and "c##2##3" into
        // three, so both are dropped. Returns null rather than an empty map when no pair survives.
        String[] split = data.split("&&");
        if (split != null && split.length > 0) {
            Map<String, String> myConfigMap = new HashMap<String, String>();
            for (String myString : split) {
                if (TextUtils.isEmpty(myString)) {
                    continue;
                }
                String[] split2 = myString.split("##");
                if (split2 != null && split2.length == 2) {
                    String key = split2[0];
                    String value = split2[1];
                    if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                        myConfigMap.put(key, value);
                    }
                }
            }
            if (!myConfigMap.isEmpty()) {
                return myConfigMap;
            }
        }
        return null;
    }

    /**
     * 将map转换成字符串，格式为key##value&&key2##value2
     */
    private synchronized static String serializeConfig(Map<String, String> configMap2) {
        // Entries with an empty key or value are skipped, and "&&" is written only between kept
        // entries, so {a=1, b=2} gives "a##1&&b##2" in the map's iteration order. If every entry
        // is skipped, the result is an empty string, not null.
        if (configMap2 == null || configMap2.isEmpty()) {
            return null;
        }
        Set<Entry<String, String>> entrySet = configMap2.entrySet();
        StringBuilder sb = new StringBuilder();
        int count = 0;
        for (Entry<String, String> entry : entrySet) {
            String key = entry.getKey();
            String value = entry.getValue();
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                if (count > 0) {
                    sb.append("&&");
                }
                count++;
                sb.append(key).append("##").append(value);
            }
        }
        return sb.toString();
    }

    public synchronized static void startUpdate() {
        // updating is set under the class lock here and cleared by the listener when the
        // transaction ends, so only one request is in flight at a time. The transaction runs on
        // the io scheduler.
        if (updating) {
            return;
        }
        updating = true;
        Log.i(TAG, "RemoteConfig updateRemoteConfig");
        TransactionManager.getInstance().startTransaction(
                new NetConfigTransaction(netService, listener),
                TransactionManager.getSchedulers().io());
    }

}
