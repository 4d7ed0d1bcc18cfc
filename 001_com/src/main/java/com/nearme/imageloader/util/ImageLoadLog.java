/*
 * Sends image-loader log messages to the ComponentManager log service under one shared tag, with
 * the caller's sub-tag in front of each message. Debug output and load timing happen only when the
 * app is debuggable, but warnings and errors are always sent. Timing works in pairs: logLoadStart
 * stores a start time by URL, and logLoadFinished removes it and logs the elapsed milliseconds. A
 * finish with no matching start logs nothing.
 */
package com.nearme.imageloader.util;

import android.text.TextUtils;

import com.nearme.ComponentManager;
import com.nearme.common.util.AppUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Logger for image load.
 */

public class ImageLoadLog {

    private static final String TAG = "GlideImageLoader";
    private static final String CONSUMED_TAG = "Consumed";

    private static final boolean DEBUG_ENABLED = AppUtil.isDebuggable(AppUtil.getAppContext());
    /**
     * Keyed by URL, so two loads of the same URL share one entry, and the later start overwrites
     * the earlier one.
     */
    private static Map<String, Long> loadStartTimes = new HashMap<>();

    private ImageLoadLog() {
    }

    public static void debug(String tag, String msg) {
        if (DEBUG_ENABLED) {
            ComponentManager.getInstance().getLogService().d(TAG, tag + ": " + msg);
        }
    }

    public static void error(String tag, String msg, Exception e) {
        ComponentManager.getInstance().getLogService().e(TAG, tag + ": " + msg + ", e=" + e, true);
    }

    public static void logLoadFinished(String url, String append) {
        if (DEBUG_ENABLED && !TextUtils.isEmpty(url)) {
            Long startTime = loadStartTimes.remove(url);
            if (startTime != null) {
                debug(CONSUMED_TAG, "url load finished: " + url + ", time consumed: " + (System.currentTimeMillis() - startTime) + ", append: " + append);
            }
        }
    }

    public static void logLoadStart(String url) {
        if (DEBUG_ENABLED && !TextUtils.isEmpty(url)) {
            loadStartTimes.put(url, System.currentTimeMillis());
        }
    }

    public static void warn(String tag, String msg) {
        ComponentManager.getInstance().getLogService().w(TAG, tag + ": " + msg, true);
    }

}
