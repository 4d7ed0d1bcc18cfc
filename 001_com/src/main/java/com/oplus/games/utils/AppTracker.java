/*
 * A lazily created singleton that sends statistics events: it adds the app version to each event's
 * map, hands the work to ThreadUtils2, and on that thread uploads through StatTrackerImpl and
 * writes a debug log line. The single-key helpers build a one-entry map and funnel into
 * trackEvent, for example trackIntEvent("e", "k", 5) sends {k:"5", version:...} under an empty
 * category. The version name is read once, when the instance is built.
 */
package com.oplus.games.utils;

import com.oplus.games.core.BaseOpApp;
import com.oplus.games.core.utils.ThreadUtils2;
import com.oplus.games.mygames.utils.PackageUtils;
import stat.StatTrackerImpl;

import java.util.HashMap;
import java.util.Map;

public class AppTracker {
    private static final String TAG = "GamesAppTracker";
    public static final String TRACKER_ID = "YOUR_TRACKER_APP_ID";
    /**
     * Serves only as the monitor for creating the instance.
     */
    private static final Object LOCK = new byte[0];
    /**
     * volatile lets the unsynchronized first check in getInstance see a fully built instance.
     */
    private static volatile AppTracker instance;
    private String version;

    private AppTracker() {
        this.version = PackageUtils.getCurrentVersionName(BaseOpApp.appContext);
    }

    public static AppTracker getInstance() {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new AppTracker();
                }
            }
        }
        return instance;
    }

    private void dispatchAppData(String category, String eventName, Map<String, String> map) {
        preserveAppData(category, eventName, map);
    }

    /**
     * For a one-entry map {a=1} this yields "a:1 " with a trailing space; entries follow the map's
     * own iteration order.
     */
    private String mapToString(Map<String, String> map) {
        StringBuffer stringBuffer = new StringBuffer();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            stringBuffer.append(entry.getKey());
            stringBuffer.append(":");
            stringBuffer.append(entry.getValue());
            stringBuffer.append(" ");
        }
        return stringBuffer.toString();
    }

    /**
     * Public and called directly, it skips the version stamp and runs on the caller's thread.
     */
    public final void preserveAppData(String category, String eventName, Map<String, String> map) {
        StatTrackerImpl.getInstance().upload(category, eventName, map);
        // A null map is logged as "null", since mapToString iterates it.
        LogUtil2.debugWithTag(TAG, "preserveAppData eventName:" + eventName + ", " + (map == null ? "null" : mapToString(map)));
    }

    public final void trackIntEvent(String eventName, String key, int value) {
        trackValueEvent(eventName, key, String.valueOf(value));
    }

    public final void trackValueEvent(String eventName, String key, String value) {
        HashMap hashMap = new HashMap();
        hashMap.put(key, value);
        trackEventWithoutSource(eventName, hashMap);
    }

    public final void trackParamEvent(String category, String eventName, String key, String value) {
        HashMap hashMap = new HashMap();
        hashMap.put(key, value);
        trackEvent(category, eventName, hashMap);
    }

    /**
     * The caller's map is changed in place, and any existing "version" entry is overwritten. A
     * null map is sent without a version. Because the upload runs later on another thread, the
     * caller should not change the map after this call.
     */
    public final void trackEvent(final String category, final String eventName, final Map<String, String> map) {
        if (map != null) {
            map.put("version", this.version);
        }
        ThreadUtils2.execute(() -> dispatchAppData(category, eventName, map));
    }

    public final void trackEventWithoutSource(String eventName, Map<String, String> map) {
        // Events sent this way carry an empty category.
        trackEvent("", eventName, map);
    }
}
