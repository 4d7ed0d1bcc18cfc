/*
 * Wires the hybrid layers onto the nested-scrolling WebView. initWebView must be called before
 * use. It applies the base settings, which enables loading, then builds the event manager, web
 * view client, JS bridge and chrome client around the given HybridApp. Last, it installs both
 * clients as delegates. setFullScreenBridge only affects the chrome client when called before
 * initWebView. Subclasses supply the request filter, the response interceptor and the cache and
 * native-request switches through the abstract getters.
 */
package com.nearme.lanrelin.webview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.nearme.lanrelin.connect.INetRequestEngine;
import com.nearme.lanrelin.event.WebEventView;
import com.nearme.lanrelin.event.WebEventViewImpl;
import com.nearme.lanrelin.jsbridge.HybridBridge;
import com.nearme.lanrelin.util.URLUtil2;
import com.nearme.lanrelin.util.LanreLinBridgeUtil;

import cache.WebCache;
import hybrid.HybridApp;
import ui.overlay.OverlayController;
import webintercept.ResponseInterceptor;
import webintercept.UrlFilter;

import org.json.JSONObject;

public abstract class PlusWebView extends NestedScrollWebView {

    /**
     * Null until initWebView; loadUrl's file URL check reads it, and it is passed to the clients
     * and bridge built there.
     */
    protected HybridApp hybridApp = null;
    private HybridBridge jsBridge;
    private WebEventView eventManager;
    protected PlusWebViewClient hybridWebViewClient;
    protected PlusWebChromeClient hybridChromeClient;
    /**
     * The first non-empty URL loaded while the view is alive; later loads do not change it.
     */
    private String mainUrl;
    private boolean loadJs = true;
    private boolean jumpFromOutside = false;
    private OverlayController fullScreenBridge;
    private UrlAllowChecker bridgeHelper;

    public PlusWebView(Context context) {
        super(context);
    }

    public PlusWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlusWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void destroy() {
        hybridWebViewClient = null;
        // The clients are dropped and the bridge is told the page finished before the base
        // teardown clears alive and releases the engine.
        hybridChromeClient = null;
        if (jsBridge != null) {
            jsBridge.onPageFinished();
        }
        super.destroy();
    }

    public String getMainUrl() {
        return mainUrl;
    }

    @Override
    public void loadUrl(String url) {
        // Before initWebView or after destroy, isAlive is false and the call returns here, so
        // mainUrl is not recorded either.
        if (!isAlive() || TextUtils.isEmpty(url)) {
            return;
        }
        if (TextUtils.isEmpty(mainUrl)) {
            // Recorded before the file URL check, so a first URL that is then rejected still
            // becomes mainUrl.
            mainUrl = url;
        }
        if (URLUtil2.isIllegalFileUrl(hybridApp, url)) {
            return;
        }
        super.loadUrl(url);
    }

    public abstract UrlFilter getRequestIntercepter();

    public abstract ResponseInterceptor getReplaceIntercepter();

    public abstract boolean getNativeWebRequestEnable();

    public abstract boolean getCacheEnable();

    public void sendEvent(int eventType, JSONObject eventExtra) {
        // Requires initWebView first: eventManager, like jsBridge in evaluateJs, is created there
        // and is null until then.
        eventManager.handleEvent(eventType, 3, eventExtra);
    }

    public void evaluateJs(String jsContent) {
        jsBridge.evaluateJavascript(jsContent);
    }

    /**
     * 完成WebView所有配置
     */
    public void initWebView(HybridApp hybridApp, WebCache exposureEvent, INetRequestEngine mINetRequestEngine) {
        // Settings come first, so alive is true and later loads go through.
        super.initSettings();
        this.hybridApp = hybridApp;
        bridgeHelper = new UrlAllowChecker(this);
        // 跟原生连通的事件机制
        eventManager = new WebEventViewImpl(this) {

            @Override
            public void onEventReceived(int eventId, JSONObject jsonObject) {
                if (jsonObject == null) {
                    evaluateJs("if(window.nativeEventManager){window.nativeEventManager("
                            + eventId + ")}");
                } else {
                    evaluateJs("if(window.nativeEventManager){window.nativeEventManager("
                            + eventId + ", " + jsonObject + ")}");
                }
            }

            @Override
            public void addSubscription(int eventType) {
                super.addSubscription(eventType);
                // Each subscription change is also reported to the host as "manage_native_event",
                // with 1 for add and 2 for remove.
                LanreLinBridgeUtil.buildPayload(hybridApp,
                        "manage_native_event",
                        eventType, null, null, 1, null);
            }

            @Override
            public void removeSubscription(int eventType) {
                super.removeSubscription(eventType);
                LanreLinBridgeUtil.buildPayload(hybridApp,
                        "manage_native_event",
                        eventType, null, null,
                        2, null);
            }
        };

        hybridWebViewClient = new PlusWebViewClient(hybridApp, exposureEvent, mINetRequestEngine);
        jsBridge = new HybridBridge(hybridApp, this, eventManager, bridgeHelper);
        // The overlay is used only if setFullScreenBridge was called before this.
        if (fullScreenBridge != null) {
            hybridChromeClient = new PlusWebChromeClient(hybridApp, jsBridge, fullScreenBridge);
        } else {
            hybridChromeClient = new PlusWebChromeClient(hybridApp, jsBridge);
        }

        // These go through JSBridgeWebView's overrides, so they become delegates of the wrapper
        // clients rather than replacing them.
        setWebViewClient(hybridWebViewClient);
        setWebChromeClient(hybridChromeClient);
    }

    public boolean isLoadJs() {
        return loadJs;
    }

    public void setFullScreenBridge(OverlayController fullScreenBridge) {
        this.fullScreenBridge = fullScreenBridge;
    }

    public void setJumpFromOutside(boolean jumpFromOutside) {
        this.jumpFromOutside = jumpFromOutside;
    }

    public void setLoadJS(boolean loadJs) {
        this.loadJs = loadJs;
    }
}
