/*
 * Resolves a link to an app-store package id on a background thread and reports the result through
 * a callback. openMarketDetail stores the callback in an instance field and queues requestRedirect
 * on the shared executor. requestRedirect reads one redirect response without following it,
 * extracts the id from a market Location header, and then clears the callback. There is one
 * callback field, held by the single lazily created instance and shared by all calls.
 */
package com.oplus.games.core.utils;

import android.text.TextUtils;

import java.net.HttpURLConnection;
import java.net.URL;

import log.Logger;
import com.ixlalor.gamespace.utils.ThreadUtils2;

public class OneLinkJumper {
    private static final String TAG = "OneLinkJumperUtils";

    private final String MARKET_PREFIX = "market://details?id=";

    /**
     * The field is volatile so that double-checked locking in getInstance publishes a fully built
     * instance to other threads.
     */
    private static volatile OneLinkJumper instance = null;
    private String pendingUrl;
    private RedirectCallback callback;

    public static OneLinkJumper getInstance() {
        if (instance == null) {
            synchronized (OneLinkJumper.class) {
                if (instance == null) {
                    instance = new OneLinkJumper();
                }
            }
        }
        return instance;
    }

    private void requestRedirect(String url) {
        HttpURLConnection connection;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Turning off automatic redirects lets a 301 or 302 response be read here, so its
            // Location header is available.
            connection.setInstanceFollowRedirects(false);
            int responseCode = connection.getResponseCode();
            Logger.debug(TAG, "responseCode=" + responseCode);
            if (responseCode == HttpURLConnection.HTTP_MOVED_PERM
                    || responseCode == HttpURLConnection.HTTP_MOVED_TEMP) {

                String redUrl = connection.getHeaderField("Location");
                // Only a Location that starts with the market prefix triggers the callback. A
                // redirect anywhere else ends without any callback.
                if (redUrl != null && !TextUtils.isEmpty(redUrl) && redUrl.startsWith(MARKET_PREFIX)) {
                    Logger.debug(TAG, "redUrl=" + redUrl);
                    if (callback != null) {
                        callback.onResult(redUrl, extractPackageId(redUrl));
                    }
                }
            }

            // These error codes report an empty url and id. Other codes, such as 200, produce no
            // callback at all.
            if (responseCode == HttpURLConnection.HTTP_FORBIDDEN
                    || responseCode == HttpURLConnection.HTTP_NOT_FOUND
                    || responseCode == HttpURLConnection.HTTP_BAD_GATEWAY
                    || responseCode == HttpURLConnection.HTTP_INTERNAL_ERROR) {
                if (callback != null) {
                    callback.onResult("", "");
                }
            }
            connection.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onResult("", "");
            }
        }
        // Cleared after every request, whatever the outcome, so that a callback is used for one
        // result only.
        callback = null;
    }

    private void startRedirectCheck(String data) {
        requestRedirect(data);
    }

    private String extractPackageId(String data) {
        if (!TextUtils.isEmpty(data)  && data.startsWith(MARKET_PREFIX)) {
            int startIndex = data.indexOf(MARKET_PREFIX);
            if (startIndex < 0) {
                return "";
            }
            int endIndex = data.indexOf("&");
            // no further query parameters: the id runs to the end
            if (endIndex < 0) {
                endIndex = data.length();
            }
            return data.substring(startIndex + MARKET_PREFIX.length(), endIndex);
        } else {
            return "";
        }
    }

    public void openMarketDetail(String data, RedirectCallback callback) {
        // An empty link returns at once, and the callback is never called.
        if (TextUtils.isEmpty(data)) {
            return;
        }
        pendingUrl = data;
        this.callback = callback;
        ThreadUtils2.getExecutor().execute(() -> startRedirectCheck(data));
    }


    public interface RedirectCallback {
        void onResult(String url, String data);
    }
}
