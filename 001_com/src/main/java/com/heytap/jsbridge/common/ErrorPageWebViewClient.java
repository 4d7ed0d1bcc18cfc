/*
 * WebView client that reports page loads as success or failure and routes non-web links to other
 * apps. Load errors are stored when received and only acted on in onPageFinished, by comparing the
 * finished page with the failing URL. The default hooks hide the WebView on error and show it on
 * success, and subclasses can override them.
 */
package com.heytap.jsbridge.common;

import androidx.annotation.RequiresApi;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class ErrorPageWebViewClient extends WebViewClient {

    private int errorCode;
    private String errorDescription;
    private String failingUrl;

    public void onHttpUrl() {
    }

    public void onLoadError(WebView wv, int errorCode, String errorDesc, String failUrl) {
        wv.setVisibility(View.GONE);
    }

    public void onLoadSuccess(WebView wv, String successUrl) {
        wv.setVisibility(View.VISIBLE);
    }

    public void onUnhandledUrl(WebView wv, String url) {
    }

    @Override
    public void onPageFinished(WebView wv, String url) {
        String curUrl = wv.getUrl();
        // An error for the page now showing wins over success; failingUrl is cleared so a later
        // clean finish of the same URL counts as success.
        if (TextUtils.equals(failingUrl, curUrl)) {
            onLoadError(wv, errorCode, errorDescription, failingUrl);
            failingUrl = null;
        } else if (TextUtils.equals(curUrl, url)) {
            onLoadSuccess(wv, curUrl);
        }
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        this.failingUrl = failingUrl;
        this.errorCode = errorCode;
        this.errorDescription = description;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onReceivedError(WebView wv, WebResourceRequest request, WebResourceError error) {
        // This overload takes the failing URL from the request; onPageFinished decides whether it
        // was the page being shown.
        this.failingUrl = request.getUrl().toString();
        this.errorCode = error.getErrorCode();
        this.errorDescription = error.getDescription().toString();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView wv, String url) {
        // let the WebView load http urls itself
        if (WebViewUtils.isHttpUrl(url)) {
            onHttpUrl();
            return false;
        }

        // File URLs also stay in the WebView.
        if (WebViewUtils.isFileUrl(url)) {
            return false;
        }

        // dispatch url to specific application
        Context ctx = wv.getContext();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Other schemes open in a matching app in a new task, and onUnhandledUrl is called when
        // there is none; either way, true stops the WebView from loading the URL.
        if (intent.resolveActivity(ctx.getPackageManager()) != null) {
            ctx.startActivity(intent);
        } else {
            onUnhandledUrl(wv, url);
        }
        return true;
    }
}
