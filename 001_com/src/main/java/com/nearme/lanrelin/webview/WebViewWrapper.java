/*
 * Adapts a tbl WebView to the bridge's proxy interface, turning JavaScript on at construction so
 * the bridge's scripts can run. A null WebView is tolerated: calls do nothing or return null.
 */
package com.nearme.lanrelin.webview;

import android.content.Context;

import com.heytap.jsbridge.ResultCallback;
import com.heytap.jsbridge.WebViewProxy;
import com.heytap.tbl.webkit.WebView;

/**
 * 将WebView包装为bridge使用的WebViewProxy
 */
public class WebViewWrapper implements WebViewProxy {

    private final WebView webView;

    public WebViewWrapper(final WebView webView) {
        this.webView = webView;

        if (this.webView != null) {
            // Checked first, so the setting is only written when it is off.
            if (!this.webView.getSettings().getJavaScriptEnabled())
                this.webView.getSettings().setJavaScriptEnabled(true);
        }
    }

    /**
     * Null callbacks are skipped, so a fire-and-forget evaluateJavascript is allowed.
     */
    private static void invokeCallback(final ResultCallback callback, final String param) {
        if (callback == null)
            return;
        callback.onResult(param);
    }

    @Override
    public Object getWebView() {
        return webView;
    }

    @Override
    public void addJavascriptInterface(Object object, String name) {
        if (webView != null) {
            webView.addJavascriptInterface(object, name);
        }
    }

    @Override
    public void evaluateJavascript(String script, final ResultCallback callback) {
        if (webView != null) {
            // The WebView's result string is forwarded to the callback. With a null WebView the
            // callback is never invoked.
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
    public void removeJavascriptInterface(String name) {
        if (webView != null) {
            webView.removeJavascriptInterface(name);
        }
    }
}
