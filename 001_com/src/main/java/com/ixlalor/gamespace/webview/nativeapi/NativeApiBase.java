/*
 * Holds the web-view host that each native API subclass uses to reach the view, the page and the
 * headers.
 */
package com.ixlalor.gamespace.webview.nativeapi;

import com.ixlalor.gamespace.webview.WebViewContract;

public class NativeApiBase {

    protected WebViewContract.WebViewHost host;

    public NativeApiBase(WebViewContract.WebViewHost host) {
        this.host = host;
    }
}
