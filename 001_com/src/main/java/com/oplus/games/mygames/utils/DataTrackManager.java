/*
 * Builds analytics events as string maps, stamps each map with the app's version name, and passes
 * them to PushRouter through ThreadUtils2.execute, logging each reported event. Every public
 * tracking method ends in trackCategoryEventData, which adds the version and schedules
 * dispatchEvent. The single key/value helpers first wrap their pair in a new HashMap, and
 * trackEventData supplies an empty category. One lazily created instance holds the version, which
 * is read once in its constructor.
 */
package com.oplus.games.mygames.utils;

import com.oplus.games.core.BaseOpApp;
import com.oplus.games.core.utils.ThreadUtils2;

import app.stat3.PushRouter;

import java.util.HashMap;
import java.util.Map;

public class DataTrackManager {
    public static final String APP_CODE = "APP_CODE_PLACEHOLDER";
    private static final String TAG = "GamesAppTracker";

    /**
     * Read once at construction; this instance never refreshes it.
     */
    private String appVersion;

    private static final Object LOCK = new byte[0];
    /**
     * Double-checked locking: volatile lets the unsynchronized first check see a fully built
     * instance, and the second check inside the lock ensures only one is constructed.
     */
    private static volatile DataTrackManager instance;

    public static DataTrackManager getInstance() {
        if (null == instance) {
            synchronized (LOCK) {
                if (null == instance) {
                    instance = new DataTrackManager();
                }
            }
        }
        return instance;
    }

    private DataTrackManager() {
        appVersion = PackageUtils.getCurrentVersionName(BaseOpApp.getAppContext());
    }

    private void dispatchEvent(String category, String eventName, Map<String, String> mdmData) {
        recordEvent(category, eventName, mdmData);
    }

    /**
     * Reports to PushRouter first, then writes a debug line with the map rendered by formatData.
     */
    private final void recordEvent(final String category, final String eventName, final Map<String, String> mdmData) {
        PushRouter.getInstance().reportEvent(category, eventName, mdmData);
        GamesLog.debugTagged("GamesAppTracker", "preserveAppData category:" + category + ", eventName:" + eventName + ", " + formatData(mdmData));
    }

    /**
     * Renders entries as "key:value " pairs in map iteration order, e.g. {a=1} gives "a:1 "; a
     * null map gives an empty string.
     */
    private String formatData(final Map<String, String> mdmData) {
        StringBuffer sb = new StringBuffer();
        if (null == mdmData) {
            return sb.toString();
        }
        for (Map.Entry<String, String> entry : mdmData.entrySet()) {
            sb.append(entry.getKey());
            sb.append(":");
            sb.append(entry.getValue());
            sb.append(" ");
        }

        return sb.toString();
    }

    public final void trackEventWithIntValue(final String eventName, String key, int value) {
        // The int is sent as its decimal text, e.g. 42 becomes "42".
        trackEventWithValue(eventName, key, String.valueOf(value));
    }

    //含自定义属性的事件
    public final void trackEventWithValue(final String eventName, String key, String value) {
        Map<String, String> mdmData = new HashMap<>();
        mdmData.put(key, value);
        trackEventData(eventName, mdmData);
    }

    public final void trackCategoryEventWithValue(final String category, final String eventName, String key, String value) {
        Map<String, String> mdmData = new HashMap<>();
        mdmData.put(key, value);
        trackCategoryEventData(category, eventName, mdmData);
    }

    public final void trackCategoryEventData(final String category, final String eventName, final Map<String, String> mdmData) {
        // The caller's map is changed in place: a "version" entry is added, replacing any existing
        // value under that key. A null map skips this and is passed on as null. The map is read
        // later by the scheduled task, so callers should not modify it after this call.
        if (null != mdmData) {
            mdmData.put("version", appVersion);
        }

        ThreadUtils2.execute(() -> dispatchEvent(category, eventName, mdmData));
    }

    /**
     * 直接采用默认category
     */
    public final void trackEventData(final String eventName, final Map<String, String> mdmData) {
        trackCategoryEventData("", eventName, mdmData);
    }
}
