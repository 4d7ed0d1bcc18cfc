/*
 * Adapts an Android WebView to WebViewProxy by forwarding interface registration, script
 * evaluation, and context and URL lookups. A null WebView is accepted: every forwarded call then
 * does nothing and each getter returns null. The constructor turns JavaScript on if it is off,
 * because injected interfaces and evaluateJavascript need JavaScript to run.
 */
package com.heytap.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebView;

@SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
public class WebViewAdapter implements WebViewProxy {
    private final WebView webView;

    public WebViewAdapter(WebView webView) {
        this.webView = webView;
        if (webView == null) return;
        if (!webView.getSettings().getJavaScriptEnabled()) {
            webView.getSettings().setJavaScriptEnabled(true);
        }
    }

    @Override
    public void addJavascriptInterface(Object jsBridge, String name) {
        if (webView != null) {
            webView.addJavascriptInterface(jsBridge, name);
        }
    }

    private static void invokeCallback(ResultCallback callback, String result) {
        if (callback != null) {
            callback.onResult(result);
        }
    }

    @Override
    public void evaluateJavascript(String script, ResultCallback callback) {
        if (webView != null) {
            // The WebView's string result is passed on through invokeCallback, which drops it when
            // no callback was given.
            webView.evaluateJavascript(script, result -> invokeCallback(callback, result));
        }
    }

    @Override
    public Context getContext() {
        return webView != null ? webView.getContext() : null;
    }

    @Override
    public String getUrl() {
        return webView != null ? webView.getUrl() : null;
    }

    @Override
    public Object getWebView() {
        // Returned as Object so that WebViewProxy is not tied to the platform WebView type.
        return webView;
    }

    @Override
    public void removeJavascriptInterface(String name) {
        if (webView != null) {
            webView.removeJavascriptInterface(name);
        }
    }
}
