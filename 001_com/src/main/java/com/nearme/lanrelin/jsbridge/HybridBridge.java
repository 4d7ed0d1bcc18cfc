/*
 * Connects one WebView to native code in two ways. It registers MainAction, UserAction and an
 * anonymous NetHijackAction as JavaScript interfaces named "android", "user" and "hijack". As a
 * JsBridgeCallback, it also takes string messages in handleJsMessage, parses each into a
 * JsBridgeMessage and routes it by method name to environment lookups, BridgeModule calls, captcha
 * forwarding or the page's ajax requests. Ajax requests live in a SparseArray keyed by a
 * page-chosen id: "open" creates and stores one, "send" runs it, and removeRequest drops it.
 * evaluateJavascript runs script in the page by loading a javascript: URL on the main thread.
 */
package com.nearme.lanrelin.jsbridge;

import android.os.Build;
import android.text.TextUtils;
import android.util.SparseArray;

import com.heytap.tbl.webkit.WebView;
import com.nearme.common.util.AppUtil;
import com.nearme.common.util.DeviceUtil;
import com.nearme.common.util.NetworkUtil;
import com.nearme.common.util.ThreadUtils;
import com.nearme.lanrelin.event.WebEventView;
import com.nearme.lanrelin.jsbridge.action.MainAction;
import com.nearme.lanrelin.jsbridge.action.NetHijackAction;
import com.nearme.lanrelin.jsbridge.action.UserAction;
import com.nearme.lanrelin.util.LanreLinBridgeUtil;
import com.nearme.lanrelin.webview.UrlAllowChecker;

import java.net.URLEncoder;

import jsbridge.JsAjaxRequest;
import jsbridge.JsBridgeMessage;

import org.json.JSONException;
import org.json.JSONObject;

import hybrid.HybridApp;

public class HybridBridge implements JsBridgeCallback {

    private HybridApp hybridApp;
    private MainAction mainAction;
    private UserAction userAction;
    private NetHijackAction netHijackAction;

    private BridgeModule bridgeModule;
    /**
     * Open ajax requests keyed by the int id the page supplies. Inserts happen inside a
     * synchronized block on this array.
     */
    private final SparseArray<JsAjaxRequest> requests = new SparseArray<>();
    private UrlAllowChecker safeCheck;

    private WebView webView;
    private WebEventView eventRegistry;


    /**
     * initActions runs inside the constructor, so the interfaces are registered and bridgeModule
     * exists before any message can arrive.
     */
    public HybridBridge(HybridApp hybridApp, WebView webView, WebEventView eventRegistry, UrlAllowChecker safeCheck) {
        this.hybridApp = hybridApp;
        this.webView = webView;
        this.eventRegistry = eventRegistry;
        this.safeCheck = safeCheck;
        initActions();
    }

    /**
     * Returns "" for an unknown key or when any step throws, including a missing "key" field,
     * since getString throws JSONException. For key "model" the device model is URL-encoded, so a
     * space becomes "+".
     */
    private String getEnvValue(JSONObject json) {
        String value = "";
        try {
            String key = json.getString("key");
            if ("model".equalsIgnoreCase(key)) {
                value = URLEncoder.encode(Build.MODEL, "UTF-8");
            } else if ("imei".equalsIgnoreCase(key)) {
                value = DeviceUtil.getIMEI(AppUtil.getAppContext());
                value = LanreLinBridgeUtil.buildMessage(hybridApp, "get_imei");
            } else if ("network".equalsIgnoreCase(key)) {
                value = NetworkUtil.getCurrentNetworkState(AppUtil.getAppContext()).getName();
            } else if ("apkversion".equalsIgnoreCase(key)) {
                value = String.valueOf(AppUtil.getAppVersionCode(AppUtil.getAppContext()));
            } else if ("userId".equalsIgnoreCase(key)) {
                value = LanreLinBridgeUtil.buildMessage(hybridApp, "account_get_userid");
            } else if ("isLogin".equalsIgnoreCase(key)) {
                value = this.bridgeModule.isAccountLogin();
            } else if ("url".equalsIgnoreCase(key)) {
                // A missing "name" gives null here, not "".
                String type = json.optString("name", null);
                value = LanreLinBridgeUtil.buildPayload(hybridApp, "tool_baseurl", null, type, null, null, null);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return value;
    }

    private void initActions() {
        // BridgeModule must be built before MainAction, which keeps a reference to it.
        this.bridgeModule = new BridgeModule(hybridApp, webView, eventRegistry);

        this.mainAction = new MainAction(hybridApp, this.bridgeModule, this.safeCheck);
        this.userAction = new UserAction(hybridApp);
        // The anonymous subclass supplies reportHijack, forwarding each checkHtml verdict with the
        // url, the expected md5 and the body status.
        this.netHijackAction = new NetHijackAction() {

            @Override
            public void reportHijack(String url, String bodyStatus, String md5) {
                LanreLinBridgeUtil.buildPayload(hybridApp, "tool_stat_h5_exception", null, url, md5, bodyStatus, null);
            }
        };
        this.webView.addJavascriptInterface(this.mainAction, "android");

        this.webView.addJavascriptInterface(this.userAction, "user");

        this.webView.addJavascriptInterface(this.netHijackAction, "hijack");
    }

    /**
     * A missing id, method or url throws JSONException, which is caught, so nothing is stored. A
     * request already stored under the same id is aborted before it is replaced; opening id 3
     * twice aborts the first id-3 request.
     */
    private void openRequest(JSONObject json) {
        try {
            int id = json.getInt("id");
            String method = json.getString("method");
            String url = json.getString("url");
            JsAjaxRequest request = requests.get(id);
            if (request != null) {
                request.abort();
            }

            JsAjaxRequest ajaxRequest = new JsAjaxRequest(hybridApp, this, id);
            synchronized (this.requests) {
                requests.put(id, ajaxRequest);
            }

            // Only the exact string "POST" reads a body from the "json" field. Any other method,
            // including "post", sets just the url.
            if (!TextUtils.isEmpty(method) && method.equals("POST")) {
                String body = json.getString("json");
                ajaxRequest.setUrlAndBody(url, body);
            } else {
                ajaxRequest.setUrl(url);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void postCaptchaData(JSONObject json) {
        LanreLinBridgeUtil.buildPayload(hybridApp, "post_captcha_data", null, null, null, null, json);
    }

    @Override
    public void onPageFinished() {
        // Drops every event subscription when a page finishes loading, so subscriptions do not
        // carry over to the next page.
        eventRegistry.unsubscribeAll();
    }

    @Override
    public void evaluateJavascript(final String js) {
        final String url = "javascript:" + js;
        // WebView calls belong on the main thread, so callers on other threads post the load
        // instead of running it inline.
        if (ThreadUtils.isMainThread()) {
            webView.loadUrl(url);
        } else {
            LanreLinBridgeUtil.runOnMainThread(new Runnable() {

                @Override
                public void run() {
                    webView.loadUrl(url);
                }
            });
        }
    }

    @Override
    public String handleJsMessage(String message) {
        String result = null;

        if (!TextUtils.isEmpty(message)) {
            try {
                JsBridgeMessage msg = new JsBridgeMessage(message);
                String method = msg.getMethod();
                if ("getEnv".equals(method)) {
                    result = getEnvValue(msg.getArgs());
                } else if ("jump2EarnBeanActivity".equals(method)) {
                    this.bridgeModule.jumpToEarnScore();
                } else if ("setExchangeGiftResult".equals(method)) {
                    this.bridgeModule.setGiftExchangeResult(msg.getArgs());
                } else if ("setExchangeGiftDialog".equals(method)) {
                    this.bridgeModule.showGiftNotice(msg.getArgs());
                } else if ("open".equals(method)) {
                    openRequest(msg.getArgs());
                } else if ("send".equals(method)) {
                    sendRequest(msg.getArgs());
                } else if ("postCaptchaData".equals(method)) {
                    postCaptchaData(msg.getArgs());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return "null".equals(result) || result == null ? "" : result;
    }

    public void removeRequest(int id) {
        // Removing an id that is not present leaves the array unchanged.
        this.requests.remove(id);
    }

    /**
     * Does nothing when no request was opened under the id. The method field is read again here:
     * "POST" runs execute(), using the body set at open, and any other value runs
     * executeWithoutBody().
     */
    public void sendRequest(JSONObject json) {
        try {
            String method = json.getString("method");
            int id = json.getInt("id");
            JsAjaxRequest request = requests.get(id);
            if (request != null) {
                if (!TextUtils.isEmpty(method) && method.equals("POST")) {
                    request.execute();
                } else {
                    request.executeWithoutBody();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
