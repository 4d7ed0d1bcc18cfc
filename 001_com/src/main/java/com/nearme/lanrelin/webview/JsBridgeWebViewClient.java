/*
 * Wraps another WebViewClient and adds JavaScript bridge handling for WebViews that implement
 * BridgeHost. Each overridden callback is forwarded to the delegate when one is set, and otherwise
 * to the WebViewClient base implementation. Three callbacks do bridge work first. onPageStarted
 * stops and then releases the host's BridgeCore, and onPageFinished releases it. Both
 * shouldOverrideUrlLoading overloads execute and consume URLs carrying the bridge prefix before
 * anything reaches the delegate. The delegate is the only mutable state, and it can be replaced at
 * any time.
 */
package com.nearme.lanrelin.webview;

import annotation.Nullable;
import annotation.RequiresApi;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.heytap.jsbridge.BridgeCore;
import com.heytap.jsbridge.BridgeHost;
import com.heytap.jsbridge.Request2;
import com.heytap.tbl.webkit.ClientCertRequest;
import com.heytap.tbl.webkit.HttpAuthHandler;
import com.heytap.tbl.webkit.RenderProcessGoneDetail;
import com.heytap.tbl.webkit.SafeBrowsingResponse;
import com.heytap.tbl.webkit.SslErrorHandler;
import com.heytap.tbl.webkit.WebResourceError;
import com.heytap.tbl.webkit.WebResourceRequest;
import com.heytap.tbl.webkit.WebResourceResponse;
import com.heytap.tbl.webkit.WebView;
import com.heytap.tbl.webkit.WebViewClient;

/**
 * Passing an existing client as the delegate keeps its behavior for every forwarded callback,
 * while the bridge checks in this class run ahead of it.
 */
public class JsBridgeWebViewClient extends WebViewClient {

    /**
     * Client that receives the forwarded callbacks. When it is null, each override falls back to
     * the WebViewClient base implementation instead.
     */
    private WebViewClient delegate;

    public JsBridgeWebViewClient(WebViewClient delegate) {
        super();
        this.delegate = delegate;
    }

    public WebViewClient getDelegate() {
        return delegate;
    }

    /**
     * A new delegate, or null, takes effect from the next callback. Null returns every forwarded
     * callback to the default WebViewClient handling.
     */
    public void setDelegate(WebViewClient delegate) {
        this.delegate = delegate;
    }

    /**
     * Like most overrides below, this is a plain pass-through: the delegate is called if it is
     * set, otherwise super, with the arguments unchanged.
     */
    @Override
    public void doUpdateVisitedHistory(WebView webView, String url, boolean isReload) {
        if (delegate != null) {
            delegate.doUpdateVisitedHistory(webView, url, isReload);
        } else {
            super.doUpdateVisitedHistory(webView, url, isReload);
        }
    }

    @Override
    public void onFormResubmission(WebView webView, Message dontResend, Message resend) {
        if (delegate != null) {
            delegate.onFormResubmission(webView, dontResend, resend);
        } else {
            super.onFormResubmission(webView, dontResend, resend);
        }
    }

    @Override
    public void onLoadResource(WebView webView, String url) {
        if (delegate != null) {
            delegate.onLoadResource(webView, url);
        } else {
            super.onLoadResource(webView, url);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onPageCommitVisible(WebView view, String url) {
        if (delegate != null) {
            delegate.onPageCommitVisible(view, url);
        } else {
            super.onPageCommitVisible(view, url);
        }
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        // The bridge is released before the delegate sees the finished page, and only when the
        // WebView implements BridgeHost. Other WebViews only get the forwarding.
        if (webView instanceof BridgeHost) {
            BridgeHost host = (BridgeHost) webView;
            BridgeCore bridge = host.getBridge();
            bridge.release();
        }
        if (delegate != null) {
            delegate.onPageFinished(webView, url);
        } else {
            super.onPageFinished(webView, url);
        }
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        // Before a new page loads, the host's bridge is stopped and then released, both ahead of
        // the delegate's onPageStarted. onPageFinished only releases it.
        if (webView instanceof BridgeHost) {
            BridgeHost host = (BridgeHost) webView;
            BridgeCore bridge = host.getBridge();
            bridge.stop();
            bridge.release();
        }
        if (delegate != null) {
            delegate.onPageStarted(webView, url, favicon);
        } else {
            super.onPageStarted(webView, url, favicon);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
        if (delegate != null) {
            delegate.onReceivedClientCertRequest(view, request);
        } else {
            super.onReceivedClientCertRequest(view, request);
        }
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        if (delegate != null) {
            delegate.onReceivedError(webView, errorCode, description, failingUrl);
        } else {
            super.onReceivedError(webView, errorCode, description, failingUrl);
        }
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView webView, HttpAuthHandler httpAuthHandler, String host, String realm) {
        if (delegate != null) {
            delegate.onReceivedHttpAuthRequest(webView, httpAuthHandler, host, realm);
        } else {
            super.onReceivedHttpAuthRequest(webView, httpAuthHandler, host, realm);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        if (delegate != null) {
            delegate.onReceivedHttpError(view, request, errorResponse);
        } else {
            super.onReceivedHttpError(view, request, errorResponse);
        }
    }

    @Override
    public void onReceivedLoginRequest(WebView webView, String realm, @Nullable String account, String args) {
        if (delegate != null) {
            delegate.onReceivedLoginRequest(webView, realm, account, args);
        } else {
            super.onReceivedLoginRequest(webView, realm, account, args);
        }
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        if (delegate != null) {
            delegate.onReceivedSslError(webView, sslErrorHandler, sslError);
        } else {
            super.onReceivedSslError(webView, sslErrorHandler, sslError);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        // The delegate's or base's boolean is returned unchanged; the wrapper adds no handling of
        // its own when the render process is gone.
        return delegate != null ? delegate.onRenderProcessGone(view, detail) : super.onRenderProcessGone(view, detail);
    }

    @RequiresApi(api = Build.VERSION_CODES.O_MR1)
    @Override
    public void onSafeBrowsingHit(WebView view, WebResourceRequest request, int threatType, SafeBrowsingResponse callback) {
        if (delegate != null) {
            delegate.onSafeBrowsingHit(view, request, threatType, callback);
        } else {
            super.onSafeBrowsingHit(view, request, threatType, callback);
        }
    }

    @Override
    public void onScaleChanged(WebView view, float oldScale, float newScale) {
        if (delegate != null) {
            delegate.onScaleChanged(view, oldScale, newScale);
        } else {
            super.onScaleChanged(view, oldScale, newScale);
        }
    }

    @Override
    public void onTooManyRedirects(WebView view, Message cancelMsg, Message continueMsg) {
        if (delegate != null) {
            delegate.onTooManyRedirects(view, cancelMsg, continueMsg);
        } else {
            super.onTooManyRedirects(view, cancelMsg, continueMsg);
        }
    }

    @Override
    public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
        if (delegate != null) {
            delegate.onUnhandledKeyEvent(view, event);
        } else {
            super.onUnhandledKeyEvent(view, event);
        }
    }

    @Nullable
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
        // A null result from this older overload lets the WebView load the resource normally. The
        // wrapper never builds a response itself.
        return delegate != null ? delegate.shouldInterceptRequest(webView, url) : super.shouldInterceptRequest(webView, url);
    }

    @Override
    public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
        return delegate != null ? delegate.shouldOverrideKeyEvent(view, event) : super.shouldOverrideKeyEvent(view, event);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // A bridge URL is consumed here and never reaches the delegate. Returning true tells the
        // WebView not to navigate to it.
        boolean isJsBridgeUrl = handleJsBridgeUrl(webView, url);
        if (isJsBridgeUrl) {
            return true;
        }
        // A URL without the bridge prefix, or a bridge URL with no matching request, falls through
        // to the delegate's or base's decision.
        return delegate != null ? delegate.shouldOverrideUrlLoading(webView, url) : super.shouldOverrideUrlLoading(webView, url);
    }


    /**
     * Returns true only when all three conditions hold: the URL has the bridge prefix, the WebView
     * is a BridgeHost, and its BridgeCore returns a non-null Request2 for the URL. In that case
     * execute() is called before the method returns.
     */
    private boolean handleJsBridgeUrl(WebView webView, String url) {
        // The prefix check is case-sensitive and accepts only two spellings, the mixed-case form
        // and its all-lowercase form. A URL starting with appjsbridge matches, but one starting
        // with APPJSBRIDGE does not. Null or empty URLs are rejected by TextUtils.isEmpty before
        // startsWith is reached.
        boolean isBridge = !TextUtils.isEmpty(url) && (url.startsWith("appJsBridge") || url.startsWith("appJsBridge".toLowerCase()));
        if (isBridge) {
            if (webView instanceof BridgeHost) {
                BridgeHost host = (BridgeHost) webView;
                BridgeCore bridge = host.getBridge();
                Request2 bridgeRequest = bridge.getRequest(url);
                // A null request means the bridge produced no request for this URL. The method
                // then returns false, and the URL continues to the normal override handling.
                if (bridgeRequest != null) {
                    bridgeRequest.execute();
                    return true;
                }
            }
        }
        return false;
    }


    @Nullable
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        return delegate != null ? delegate.shouldInterceptRequest(view,request) : super.shouldInterceptRequest(view,request);
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // The request URI is turned into a String so that both shouldOverrideUrlLoading overloads
        // share the same handleJsBridgeUrl check.
        final String url = request.getUrl().toString();
        boolean isJsBridgeUrl = handleJsBridgeUrl(view, url);
        if (isJsBridgeUrl) {
            return true;
        }
        // The original WebResourceRequest, not the extracted string, is forwarded, so the delegate
        // still gets the full request object.
        return delegate != null ? delegate.shouldOverrideUrlLoading(view,request) : super.shouldOverrideUrlLoading(view,request);
    }

    /**
     * Newer error overload. It is forwarded on its own, separately from the four-argument
     * onReceivedError above, and the wrapper does not route one into the other.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (delegate != null) {
            delegate.onReceivedError(view, request, error);
        } else {
            super.onReceivedError(view, request, error);
        }
    }
}
