/*
 * Abstracts the WebView operations the bridge needs: context, URL, adding and removing JavaScript
 * interfaces, and evaluating scripts.
 */
package com.heytap.jsbridge;

import annotation.Nullable;

import android.content.Context;

public interface WebViewProxy {
    Context getContext();

    Object getWebView();

    String getUrl();

    void addJavascriptInterface(Object object, String interfaceName);

    void removeJavascriptInterface(String interfaceName);

    void evaluateJavascript(String script, @Nullable ResultCallback callback);
}
