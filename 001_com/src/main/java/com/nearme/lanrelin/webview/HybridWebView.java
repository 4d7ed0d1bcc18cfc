/*
 * Adds per-page switches, read from the URL query, to the hybrid WebView. parseUrlParams turns
 * short query keys into cache and native-request flags stored on the view. It also turns them into
 * a JSON object of display options for the host. When the hybrid flag and a version gate pass, the
 * url in that JSON is swapped for a local base page path followed by the original query. The two
 * flags and the two interceptors are what PlusWebView's abstract getters return; the flags default
 * to true and the interceptors to null. loadUrl records the last non-empty URL before passing it
 * on.
 */
package com.nearme.lanrelin.webview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.nearme.lanrelin.connect.INetRequestEngine;
import com.nearme.lanrelin.util.URLUtil2;
import com.nearme.lanrelin.util.LanreLinBridgeUtil;

import cache.WebCache;
import hybrid.HybridApp;
import webintercept.ResponseInterceptor;
import webintercept.UrlFilter;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 统一的WebView实现
 */
public class HybridWebView extends PlusWebView {

    //查询条件
    private static final String KEY_HYBRID_FLAG = "hb";
    /**
     * Minimum local version needed before parseUrlParams uses the local base page.
     */
    private static final String KEY_VERSION = "v";
    /**
     * Cache switch: "0" disables caching, "1" enables it, and any other value leaves the current
     * setting unchanged.
     */
    private static final String KEY_CACHE = "c";
    /**
     * Native web request switch, following the same 0/1 rule as the cache key.
     */
    private static final String KEY_REQUEST = "r";

    /**
     * Display options from here down are copied into the returned JSON; the flag-like ones are
     * true only for the exact value "1".
     */
    private static final String KEY_ACTIONBAR_TRANSLUCENT = "at";
    private static final String KEY_ACTIONBAR_ALPHA = "ta";
    private static final String KEY_SHOW_ACTIONBAR = "stb";
    private static final String KEY_LOADING_STYLE = "ls";
    private static final String KEY_NATIVE_RES_NAME = "rn";
    private static final String KEY_USE_H5_TITLE = "ht";
    private static final String KEY_ACTIONBAR_INVERSE = "ai";

    /**
     * Both start as true in every constructor and change only through the setters or
     * parseUrlParams.
     */
    private boolean cacheEnable;
    private boolean nativeWebRequestEnable;

    /**
     * Null until a setter is called; returned unchanged through the PlusWebView abstract getters.
     */
    private UrlFilter requestIntercepter = null;
    private ResponseInterceptor replaceIntercepter = null;
    /**
     * Written on each non-empty loadUrl call, before the superclass checks whether the load goes
     * ahead.
     */
    private String lastUrl;

    public HybridWebView(Context context) {
        super(context);
        cacheEnable = true;
        nativeWebRequestEnable = true;
    }

    public HybridWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        cacheEnable = true;
        nativeWebRequestEnable = true;
    }

    public HybridWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        cacheEnable = true;
        nativeWebRequestEnable = true;
    }

    @Override
    public boolean getCacheEnable() {
        return cacheEnable;
    }

    @Override
    public boolean getNativeWebRequestEnable() {
        return nativeWebRequestEnable;
    }

    @Override
    public ResponseInterceptor getReplaceIntercepter() {
        return replaceIntercepter;
    }

    @Override
    public UrlFilter getRequestIntercepter() {
        return requestIntercepter;
    }

    @Override
    public void loadUrl(String url) {
        // Empty URLs return before lastUrl is touched, so lastUrl keeps its previous value.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        lastUrl = url;
        super.loadUrl(url);
    }

    @Override
    public void initWebView(HybridApp hybridApp, WebCache exposureEvent,
                            INetRequestEngine mINetRequestEngine) {
        super.initWebView(hybridApp, exposureEvent, mINetRequestEngine);
    }

    public JSONObject parseUrlParams(String url) {
        // Returns null when there is no hybrid app, no URL or no query parameters. In those cases
        // neither flag changes.
        if (TextUtils.isEmpty(url) || hybridApp == null) {
            return null;
        }
        HashMap<String, String> params = URLUtil2.parseQueryParams(url);
        if (params == null || params.isEmpty()) {
            return null;
        }

        String turnOn = params.get(KEY_HYBRID_FLAG);
        // Only the exact value "1" turns hybrid mode on.
        boolean isHybrid = !TextUtils.isEmpty(turnOn) && "1".equals(turnOn);
        // Stays -1 when "v" is missing or not an integer, which fails the minVer > 0 test below.
        int minVer = -1;
        String ver = params.get(KEY_VERSION);
        if (!TextUtils.isEmpty(ver)) {
            try {
                minVer = Integer.valueOf(ver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Example: with hb=1 and v=3 and a local version of 5, the test passes and url becomes the
        // base page path followed by the raw query. With v=6 or hb=0 the original url is kept. The
        // rewritten value only goes into the JSON; nothing is loaded here.
        if (isHybrid && minVer > 0 && minVer <= LanreLinBridgeUtil
                .readVersion()) {
            //URL在后
            url = LanreLinBridgeUtil.buildMessage(hybridApp, "tool_basehtml_path") + URLUtil2.getRawQuery(url);
        }

        // An object is returned even when no display keys are present; it then holds only url.
        JSONObject json = new JSONObject();

        // These calls change the view's state as a side effect of parsing, before the display
        // options are read.
        String cache = params.get(KEY_CACHE);
        if ("0".equals(cache)) {
            setCacheEnable(false);
        } else if ("1".equals(cache)) {
            setCacheEnable(true);
        }
        String request = params.get(KEY_REQUEST);
        if ("0".equals(request)) {
            setNativeWebRequestEnable(false);
        } else if ("1".equals(request)) {
            setNativeWebRequestEnable(true);
        }

        String actionbarTranslucent = params.get(KEY_ACTIONBAR_TRANSLUCENT);
        String actionbarAlpha = params.get(KEY_ACTIONBAR_ALPHA);
        String showActionbar = params.get(KEY_SHOW_ACTIONBAR);
        String loadingStyle = params.get(KEY_LOADING_STYLE);
        String nativeResName = params.get(KEY_NATIVE_RES_NAME);
        String useH5Title = params.get(KEY_USE_H5_TITLE);
        String actionbarInverse = params.get(KEY_ACTIONBAR_INVERSE);
        try {
            json.put("url", url);

            if (!TextUtils.isEmpty(actionbarTranslucent)) {
                // Example: at=1 gives actionbarTranslucent true, at=0 or at=yes gives false, and a
                // missing key leaves the field out.
                json.put("actionbarTranslucent", "1".equals(actionbarTranslucent));
            }
            if (!TextUtils.isEmpty(actionbarAlpha)) {
                try {
                    // A non-numeric ta value is printed and skipped, leaving actionbarAlpha absent
                    // while the later fields are still filled.
                    json.put("actionbarAlpha", Float.valueOf(actionbarAlpha));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (!TextUtils.isEmpty(showActionbar)) {
                json.put("showActionbar", "1".equals(showActionbar));
            }
            if (!TextUtils.isEmpty(loadingStyle)) {
                // loadingStyle and nativeResName are passed through as raw strings.
                json.put("loadingStyle", loadingStyle);
            }
            if (!TextUtils.isEmpty(nativeResName)) {
                json.put("nativeResName", nativeResName);
            }
            if (!TextUtils.isEmpty(useH5Title)) {
                json.put("useH5Title", "1".equals(useH5Title));
            }
            if (!TextUtils.isEmpty(actionbarInverse)) {
                json.put("actionbarInverse", "1".equals(actionbarInverse));
            }
        } catch (JSONException e) {
            // A JSON failure ends the filling early; fields put before it stay in the returned
            // object.
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Overrides whatever parseUrlParams last set for caching.
     */
    public void setCacheEnable(boolean cacheEnable) {
        this.cacheEnable = cacheEnable;
    }

    public void setNativeWebRequestEnable(boolean nativeWebRequestEnable) {
        this.nativeWebRequestEnable = nativeWebRequestEnable;
    }

    public void setReplaceIntercepter(ResponseInterceptor replaceIntercepter) {
        this.replaceIntercepter = replaceIntercepter;
    }

    public void setRequestIntercepter(UrlFilter requestIntercepter) {
        this.requestIntercepter = requestIntercepter;
    }
}
