/*
 * Single-method callback receiving a string result, as WebViewProxy.evaluateJavascript accepts.
 */
package com.heytap.jsbridge;

public interface ResultCallback {
    void onResult(String result);
}
