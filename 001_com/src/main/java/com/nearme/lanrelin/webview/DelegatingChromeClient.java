/*
 * Passes every WebChromeClient callback to a swappable delegate, falling back to the base class
 * whenever the delegate is null, and removes JavaScript bridge calls before they reach the
 * delegate. A page calls the bridge through prompt(). onJsPrompt recognises the message prefix,
 * asks the BridgeHost view's bridge for a Request2, runs it and hands its string back as the
 * prompt's return value. onProgressChanged also releases the bridge on every progress update
 * before forwarding it. The delegate field is read again on each callback, so setDelegate takes
 * effect on the next one.
 */
package com.nearme.lanrelin.webview;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import com.heytap.tbl.webkit.WebView;

import com.heytap.jsbridge.BridgeHost;
import com.heytap.jsbridge.Request2;
import com.heytap.tbl.webkit.ConsoleMessage;
import com.heytap.tbl.webkit.GeolocationPermissions;
import com.heytap.tbl.webkit.JsPromptResult;
import com.heytap.tbl.webkit.JsResult;
import com.heytap.tbl.webkit.PermissionRequest;
import com.heytap.tbl.webkit.WebChromeClient;
import com.heytap.tbl.webkit.WebStorage;

// 将所有WebChromeClient回调转给delegate，并拦截bridge的js调用
public class DelegatingChromeClient extends WebChromeClient {
    /**
     * May be null. Every override checks it at call time, so a null delegate gives the base
     * WebChromeClient behaviour rather than failing.
     */
    private WebChromeClient delegate;

    public DelegatingChromeClient(WebChromeClient delegate) {
        this.delegate = delegate;
    }

    public WebChromeClient getDelegate() {
        return delegate;
    }

    /**
     * Replacing the delegate affects only callbacks that arrive afterwards. Bridge prompt handling
     * and bridge release stay in this class whichever delegate is set.
     */
    public void setDelegate(final WebChromeClient delegate) {
        this.delegate = delegate;
    }

    @Override
    @Nullable
    public Bitmap getDefaultVideoPoster() {
        // Value-returning callbacks return whatever the delegate returns, including null, without
        // substituting the base default.
        return (delegate != null) ? delegate.getDefaultVideoPoster() : super.getDefaultVideoPoster();
    }

    @Override
    @Nullable
    public View getVideoLoadingProgressView() {
        return (delegate != null) ? delegate.getVideoLoadingProgressView() : super.getVideoLoadingProgressView();
    }

    @Override
    public void getVisitedHistory(ValueCallback<String[]> callback) {
        if (delegate != null)
            delegate.getVisitedHistory(callback);
        else
            super.getVisitedHistory(callback);
    }

    @Override
    public void onCloseWindow(WebView window) {
        if (delegate != null)
            delegate.onCloseWindow(window);
        else
            super.onCloseWindow(window);
    }

    @Override
    public void onConsoleMessage(String message, int lineNumber, String sourceID) {
        if (delegate != null)
            delegate.onConsoleMessage(message, lineNumber, sourceID);
        else
            super.onConsoleMessage(message, lineNumber, sourceID);
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean dialog, boolean userGesture, Message resultMsg) {
        // The boolean reports whether the delegate takes over creating the new window; with no
        // delegate the base class decides.
        return (delegate != null) ? delegate.onCreateWindow(view, dialog, userGesture, resultMsg) : super.onCreateWindow(view, dialog, userGesture, resultMsg);
    }

    @Override
    public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
        if (delegate != null)
            delegate.onExceededDatabaseQuota(url, databaseIdentifier, currentQuota, estimatedSize, totalUsedQuota, quotaUpdater);
        else
            super.onExceededDatabaseQuota(url, databaseIdentifier, currentQuota, estimatedSize, totalUsedQuota, quotaUpdater);
    }

    @Override
    public void onGeolocationPermissionsHidePrompt() {
        if (delegate != null)
            delegate.onGeolocationPermissionsHidePrompt();
        else
            super.onGeolocationPermissionsHidePrompt();
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        if (delegate != null)
            delegate.onGeolocationPermissionsShowPrompt(origin, callback);
        else
            super.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    @Override
    public void onHideCustomView() {
        if (delegate != null)
            delegate.onHideCustomView();
        else
            super.onHideCustomView();
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return (delegate != null) ? delegate.onJsAlert(view, url, message, result) : super.onJsAlert(view, url, message, result);
    }

    @Override
    public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
        return (delegate != null) ? delegate.onJsBeforeUnload(view, url, message, result) : super.onJsBeforeUnload(view, url, message, result);
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        return (delegate != null) ? delegate.onJsConfirm(view, url, message, result) : super.onJsConfirm(view, url, message, result);
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        // Matches either the exact prefix or its all-lowercase form. For example, "appJsBridge..."
        // and "appjsbridge..." both match, while "AppJsBridge..." does not and falls through to
        // the delegate. The view must also implement BridgeHost, otherwise even a prefixed message
        // is treated as an ordinary prompt.
        if (!TextUtils.isEmpty(message) && (message.startsWith("appJsBridge") || message.startsWith("appJsBridge".toLowerCase()))
                && view instanceof BridgeHost) { // 通过prompt发来的bridge调用
            // The bridge builds a request from the whole prompt message. When it returns null the
            // prompt is cancelled, which makes the page's prompt() call yield null.
            final Request2 request2 = ((BridgeHost) view).getBridge().getRequest(message);

            if (request2 != null) {
                // Records the page URL the call came from on the request before it runs.
                request2.setCallFromUrl(url);
                // The string from execute becomes the return value of the page's prompt() call,
                // which is how the bridge delivers a synchronous result.
                result.confirm(request2.execute());
            } else
                result.cancel();

            // Returning true tells the WebView the prompt was handled here. No prompt dialog
            // appears, and the delegate never sees bridge messages, whether or not a request was
            // found.
            return true;
        }

        // Non-bridge prompts, and any prompt from a view that is not a BridgeHost, reach the
        // delegate or base class unchanged.
        return (delegate != null) ? delegate.onJsPrompt(view, url, message, defaultValue, result) : super.onJsPrompt(view, url, message, defaultValue, result);
    }

    @Override
    public boolean onJsTimeout() {
        return (delegate != null) ? delegate.onJsTimeout() : super.onJsTimeout();
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onPermissionRequest(PermissionRequest request) {
        if (delegate != null)
            delegate.onPermissionRequest(request);
        else
            super.onPermissionRequest(request);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onPermissionRequestCanceled(PermissionRequest request) {
        if (delegate != null)
            delegate.onPermissionRequestCanceled(request);
        else
            super.onPermissionRequestCanceled(request);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Runs on every progress change, not only at completion. It runs before the delegate is
        // notified, so a delegate that inspects the bridge sees it already released.
        if (view instanceof BridgeHost) {
            ((BridgeHost) view).getBridge().release();
        }

        if (delegate != null)
            delegate.onProgressChanged(view, newProgress);
        else
            super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReachedMaxAppCacheSize(long requiredStorage, long quota, WebStorage.QuotaUpdater quotaUpdater) {
        if (delegate != null)
            delegate.onReachedMaxAppCacheSize(requiredStorage, quota, quotaUpdater);
        else
            super.onReachedMaxAppCacheSize(requiredStorage, quota, quotaUpdater);
    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
        if (delegate != null)
            delegate.onReceivedIcon(view, icon);
        else
            super.onReceivedIcon(view, icon);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (delegate != null)
            delegate.onReceivedTitle(view, title);
        else
            super.onReceivedTitle(view, title);
    }

    @Override
    public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
        if (delegate != null)
            delegate.onReceivedTouchIconUrl(view, url, precomposed);
        else
            super.onReceivedTouchIconUrl(view, url, precomposed);
    }

    @Override
    public void onRequestFocus(WebView view) {
        if (delegate != null)
            delegate.onRequestFocus(view);
        else
            super.onRequestFocus(view);
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        if (delegate != null)
            delegate.onShowCustomView(view, callback);
        else
            super.onShowCustomView(view, callback);
    }

    /**
     * The returned boolean tells the WebView whether the delegate owns uriCallback and will call
     * it with the chosen files.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean onShowFileChooser(com.heytap.tbl.webkit.WebView webView, ValueCallback<Uri[]> uriCallback, FileChooserParams fileChooserParams) {
        return (delegate != null) ? delegate.onShowFileChooser(webView, uriCallback, fileChooserParams) : super.onShowFileChooser(webView, uriCallback, fileChooserParams);
    }

    /**
     * This ConsoleMessage overload is forwarded separately from the three-argument one above. A
     * delegate has to override the one the WebView actually calls.
     */
    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        return (delegate != null) ? delegate.onConsoleMessage(consoleMessage) : super.onConsoleMessage(consoleMessage);
    }

    /**
     * Same forwarding as the two-argument onShowCustomView, with the requested orientation passed
     * through.
     */
    @Override
    public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
        if (delegate != null)
            delegate.onShowCustomView(view, requestedOrientation, callback);
        else
            super.onShowCustomView(view, requestedOrientation, callback);
    }
}
