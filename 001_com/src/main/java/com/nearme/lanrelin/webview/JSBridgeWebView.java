/*
 * Puts a JS bridge on the WebView and keeps fixed wrapper clients in place. The constructor
 * registers the two wrappers with the engine once. The public setWebViewClient and
 * setWebChromeClient then only swap the delegate inside them, so callers never replace the
 * wrappers. Objects given to the add methods are registered on the bridge core that getBridge
 * exposes.
 */
package com.nearme.lanrelin.webview;

import annotation.NonNull;
import annotation.Nullable;

import android.content.Context;
import android.util.AttributeSet;

import com.heytap.jsbridge.BridgeCore;
import com.heytap.jsbridge.JsBridgeClient;
import com.heytap.jsbridge.BridgeHost;
import com.heytap.tbl.webkit.WebChromeClient;
import com.heytap.tbl.webkit.WebView;
import com.heytap.tbl.webkit.WebViewClient;

public class JSBridgeWebView extends WebView implements BridgeHost {

    /**
     * Built during field initialization, before the constructor body runs. It reaches the page
     * through a wrapper around this view and returns results unwrapped.
     */
    private final JsBridgeClient bridge = new JsBridgeClient.Builder()
            .setWebViewProxy(new WebViewWrapper(this))
            .setWrapResult(false)
            .build();

    /**
     * Both start with no delegate; the real clients are attached later through the overridden
     * setters.
     */
    private final JsBridgeWebViewClient webViewClientWrapper = new JsBridgeWebViewClient(null);
    private final DelegatingChromeClient chromeClientWrapper = new DelegatingChromeClient(null);

    public JSBridgeWebView(@NonNull Context context) {
        this(context, null);
    }

    public JSBridgeWebView(
            @NonNull Context context,
            @Nullable AttributeSet attrs
    ) {
        super(context, attrs);
        // super is called directly because the overrides below would only set the delegate.
        super.setWebViewClient(webViewClientWrapper);
        super.setWebChromeClient(chromeClientWrapper);
    }

    /**
     * Goes through the two-argument constructor, so the wrappers are registered the same way.
     */
    public JSBridgeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
    }

    @Override
    public BridgeCore getBridge() {
        return bridge.getCore();
    }

    /**
     * Returns the client given to setWebChromeClient, not the wrapper the engine holds; null if
     * none was set.
     */
    public WebChromeClient getRealWebChromeClient() {
        return chromeClientWrapper.getDelegate();
    }

    public WebViewClient getRealWebViewClient() {
        return webViewClientWrapper.getDelegate();
    }

    public JSBridgeWebView addBridgeObject(Object object) {
        bridge.getCore().addInterface(object);
        return this;
    }

    /**
     * Hands the name and object to the core's dispatchEvent, not to addInterface.
     */
    public JSBridgeWebView addNamedBridgeObject(String name, Object object) {
        final BridgeCore core = bridge.getCore();
        core.dispatchEvent(name, object);
        return this;
    }

    @Override
    public void setWebChromeClient(@Nullable WebChromeClient client) {
        chromeClientWrapper.setDelegate(client);
    }

    @Override
    public void setWebViewClient(@Nullable WebViewClient client) {
        webViewClientWrapper.setDelegate(client);
    }
}
