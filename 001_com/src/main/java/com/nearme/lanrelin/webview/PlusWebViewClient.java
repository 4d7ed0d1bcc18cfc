/*
 * Drives page loading for a hybrid app. It tracks load errors to show an error page, sends
 * loading-indicator messages over the app bridge, routes non-web links to Android intents, and can
 * answer resource requests from replacers, a cache or a native network dispatcher. Errors set
 * hasErrorPage and tempErrorUrl, either through onReceivedError or through receivedError when the
 * failure matches baseUrl. onPageStarted and onPageFinished then call error() for that URL, and
 * the page_error callback clears the flag. Resource interception uses webResourceReplace on API 21
 * and above and the interceptRequest chain below it.
 */
package com.nearme.lanrelin.webview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import cache.CacheManager;
import cache.WebCache;

import hybrid.HybridApp;

import webintercept.ResponseInterceptor;
import webintercept.UrlFilter;
import webres.WebResourceReplacer;

import lanrelin.core.HtmlResponseProcessor;
import lanrelin.core.RequestDispatcher;
import lanrelin.core.WebViewResponse;

import com.heytap.tbl.webkit.CookieManager;
import com.heytap.tbl.webkit.SslErrorHandler;
import com.heytap.tbl.webkit.WebResourceRequest;
import com.heytap.tbl.webkit.WebResourceResponse;
import com.heytap.tbl.webkit.WebView;
import com.heytap.tbl.webkit.WebViewClient;
import com.nearme.common.util.AppUtil;
import com.nearme.common.util.ToastUtil;
import com.nearme.lanrelin.LanreLinCallback;
import com.nearme.lanrelin.connect.INetRequestEngine;
import com.nearme.lanrelin.util.URLUtil2;
import com.nearme.lanrelin.util.WebLog;
import com.nearme.lanrelin.util.LanreLinBridgeUtil;
import com.nearme.lanrelin.util.WhiteListManager;

import java.io.ByteArrayInputStream;
import java.util.HashMap;
import java.util.Map;

public class PlusWebViewClient extends WebViewClient {

    private static final String TAG = "PlusWebViewClient";
    private HybridApp mHybridApp;
    private WebCache mCache;
    private RequestDispatcher mNetManager;
    /**
     * URL of the most recent load failure, which page start and finish compare against. It becomes
     * null if a failure is reported with a null URL.
     */
    private String tempErrorUrl = "";
    /**
     * URL passed to the latest onPageStarted. receivedError only acts on failures of this URL, so
     * a failing sub-resource does not hide the page.
     */
    private String baseUrl = "";
    /**
     * Set by both error paths and cleared only by the page_error callback in error(). Until that
     * callback runs, every load of tempErrorUrl shows the error page.
     */
    private boolean hasErrorPage = false;
    public WebResourceReplacer webResourceReplace = null;
    String mReferer;

    public PlusWebViewClient(HybridApp hybridApp, WebCache cache, INetRequestEngine engine) {
        mHybridApp = hybridApp;
        mCache = cache;
        mNetManager = new RequestDispatcher(engine, new HtmlResponseProcessor());
        // Hands the shared CacheManager singleton this client's cache and dispatcher;
        // interceptRequest later asks the same singleton for cached responses.
        CacheManager.getInstance().init(1, mCache, mNetManager);
    }

    private void error(WebView webView, String failingUrl) {
        if (webView == null) {
            return;
        }
        webView.stopLoading();
        webView.clearHistory();
        webView.clearView();
        // Asks the hybrid app to show its error page for the failing URL, also passing
        // tempErrorUrl. When the callback returns a result, the error state ends.
        LanreLinBridgeUtil.buildPayload(mHybridApp, "page_error", new LanreLinCallback() {
            @Override
            public void onResult(Object result) {
                hasErrorPage = false;
            }

        }, null, failingUrl, tempErrorUrl, null);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        WebLog.logDebug(TAG, "onPageFinished:" + url);
        if (hasErrorPage && url.startsWith("whatsapp://send/?")) {
            if (!AppUtil.appExistByPkgName(AppUtil.getAppContext(), "com.whatsapp")) {
                ToastUtil.getInstance(AppUtil.getAppContext()).showLongToast("whatsapp is not installed");
            }
        }

        if (url.startsWith("file") || url.startsWith("http")) {
            if (hasErrorPage && tempErrorUrl != null && tempErrorUrl.equals(url)) {
                error(view, url);
            } else if (url.startsWith("http")) {
                // 只需要在http页面中调用该方法
                LanreLinBridgeUtil.buildMessage(mHybridApp, "hide_loading");
            }
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        WebLog.logDebug(TAG, "onPageStarted:" + url);
        baseUrl = url;
        // A null tempErrorUrl, left by a failure reported without a URL, skips the check so equals
        // is not called on null.
        if (tempErrorUrl == null) {
            return;
        }
        if (hasErrorPage && tempErrorUrl.equals(url)) {
            error(view, tempErrorUrl);
        }
    }

    /**
     * Remembers the failing url so the error page is shown when it starts or finishes loading
     */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        WebLog.logDebug(TAG, "onReceivedError:" + failingUrl);
        hasErrorPage = true;
        tempErrorUrl = failingUrl;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        WebLog.logWarning(TAG, "onReceivedSslError: " + ((error != null) ? error.getUrl() : ""));
        super.onReceivedSslError(view, handler, error);
    }

    public void receivedError(final WebView webview, String failingUrl) {
        if (!baseUrl.equals(failingUrl)) {
            return;
        }
        try {
            hasErrorPage = true;
            LanreLinBridgeUtil.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    webview.setVisibility(View.GONE);
                }
            });
            tempErrorUrl = failingUrl;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, String url) {
        WebLog.logDebug(TAG, "shouldOverrideUrlLoading:" + url);
        // Any scheme other than http, https or file, such as tel: or intent:, is parsed as an
        // intent URI and launched instead of loaded.
        if (!(url.startsWith("http://") || url.startsWith("https://") || url.startsWith("file://"))) {
            try {
                Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                boolean safeUrl = WhiteListManager.getInstance().isSafeUrl(view.getUrl());
                // 如果不在白名单内，限制intent跳转第三方
                if (!safeUrl) {
                    // 添加BROWSABLE属性并清除指定组件
                    intent.addCategory("android.intent.category.BROWSABLE");
                    // The whitelist is checked against the current page, not the link target. Off
                    // the whitelist, adding BROWSABLE and clearing the component makes the intent
                    // resolve only through intent filters of activities that accept browsable
                    // links. The selector gets the same treatment.
                    intent.setComponent(null);
                    Intent selector = intent.getSelector();
                    if (selector != null) {
                        selector.addCategory("android.intent.category.BROWSABLE");
                        selector.setComponent(null);
                    }
                }
                // 增加NEW_TASK策略
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                view.getContext().startActivity(intent);
                return true;
            } catch (Exception e) {
                // A malformed URI or no matching activity lands here. Returning false lets the
                // WebView handle the URL itself.
                return false;
            }
        } else if (url.startsWith("file:///")) {
            // 拦截不允许h5访问的本地文件
            if (URLUtil2.isIllegalFileUrl(mHybridApp, url)) {
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        } else {
            LanreLinBridgeUtil.buildMessage(mHybridApp, "show_loading");
            return false;
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        if (webResourceReplace != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            android.webkit.WebResourceResponse response = webResourceReplace.replace(new WebResourceRequestAdapter(request));
            if (response != null) {
                // Only MIME type, encoding and data stream are copied into the tbl response;
                // status and headers from the replacement are not carried over.
                return new WebResourceResponse(response.getMimeType(), response.getEncoding(), response.getData());
            }
        }
        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // 仅处理api 21以下的情况
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP && !TextUtils.isEmpty(url) && URLUtil2.hasChannelParam(url)) {
            // A fresh mutable header map is passed so the native request path can add the Cookie
            // header.
            return interceptRequest(view, url, new HashMap<String, String>());
        }
        return super.shouldInterceptRequest(view, url);
    }

    /**
     * Checks in order, each able to end the lookup: local file URL, page loaded from a local file,
     * block filter, replacement interceptor, cache switch, CacheManager hit, then native request.
     * A null result means the WebView loads the resource itself.
     */
    private WebResourceResponse interceptRequest(WebView webView, String url, Map<String, String> headers) {
        if (url.startsWith("file:///")) {
            return null;
        } else if (webView instanceof PlusWebView) {
            if (!TextUtils.isEmpty(((PlusWebView) webView).getMainUrl()) && ((PlusWebView) webView).getMainUrl().startsWith("file:///")) {
                return null;
            }

            UrlFilter block = ((PlusWebView) webView).getRequestIntercepter();
            if (block != null && block.shouldBlock(url)) {
                // A blocked URL gets a response with a MIME type guessed from the URL and null
                // data, so it is answered empty rather than fetched.
                return new WebResourceResponse(URLUtil2.getMimeTypeFromUrl(url), "utf-8", null);
            }

            ResponseInterceptor replace = ((PlusWebView) webView).getReplaceIntercepter();
            if (replace != null) {
                WebResourceResponse response = replace.replace(url);
                if (response != null) {
                    return response;
                }
            }

            if (!((PlusWebView) webView).getCacheEnable()) {
                return null;
            }
        }

        if (CacheManager.getInstance().contains(url)) {
            WebLog.logDebug("intercept", "cacheManager:" + url);
            return CacheManager.getInstance().getResponse(url, headers);
        } else if (((PlusWebView) webView).getNativeWebRequestEnable()) {
            WebLog.logDebug("intercept", "netRequest:" + url);
            return getNetRequestWebResourceResponse(url, headers);
        }

        return null;
    }

    private WebResourceResponse getNetRequestWebResourceResponse(String url, Map<String, String> header) {
        String baseUrl = url;
        String cookie = CookieManager.getInstance().getCookie(baseUrl);
        boolean headIsNull = (header == null);

        // 将Cookie加入请求头
        if (!headIsNull && !TextUtils.isEmpty(cookie)) {
            header.put("Cookie", cookie);
        }
        // A null response from the dispatcher yields null, so the WebView loads the URL itself.
        WebViewResponse webViewResponse = this.mNetManager.request(baseUrl, header);
        if (webViewResponse == null) {
            return null;
        }
        ByteArrayInputStream in = new ByteArrayInputStream(webViewResponse.getBody());

        // A response with content type, utf-8 encoding and headers is built only on API 21 and
        // above. Below that, the fetched body is dropped and null is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            WebResourceResponse response = new WebResourceResponse(webViewResponse.getContentType(), "utf-8", in);
            response.setResponseHeaders(webViewResponse.getHeaders());
            return response;
        } else {
            return null;
        }
    }
}
