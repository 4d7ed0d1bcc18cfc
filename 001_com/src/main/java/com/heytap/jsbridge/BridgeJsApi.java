/*
 * Provides the object the injected script reaches as _jsBridge. newCall is its JavascriptInterface
 * entry point: it hands the method name and argument text to WebJsBridge.dispatchMethod, attaches
 * the callback id, and returns the text from execute() to JS synchronously. listApis and reset
 * forward to the same client.
 */
package com.heytap.jsbridge;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import java.util.List;

/**
 * JS 与客户端交互的核心桥接对象
 */
@JsMethod
@JsObjectName("_jsBridge")
@JsBridgeAnnotation
public final class BridgeJsApi {

    private final WebJsBridge client;

    public BridgeJsApi(WebJsBridge client) {
        this.client = client;
    }

    @Deferred
    @JsMethod
    public List<JsApiGroup> listApis() {
        return this.client.getApiList();
    }

    @Deferred
    @JsMethod
    public void reset() {
        this.client.refreshInjection();
    }

    /**
     * 分发一个方法
     *
     * @param method     方法名
     * @param args       方法参数
     * @param callbackId 回调 id, 可能为空
     * @return 请求执行结果
     */
    @JavascriptInterface
    @Deferred
    @ExecutionMarker
    public String newCall(String method, String args, String callbackId) {
        Request2 request = this.client.dispatchMethod(method, args);

        // The id is attached only to BaseRequest2 instances; the empty id the script sends for
        // calls without a callback leaves the request with none.
        if (!TextUtils.isEmpty(callbackId)
                && request instanceof BaseRequest2) {
            ((BaseRequest2) request).setCallbackId(callbackId);
        }

        return request.execute();
    }
}
