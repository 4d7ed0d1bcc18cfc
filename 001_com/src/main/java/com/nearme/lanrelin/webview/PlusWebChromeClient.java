/*
 * Turns browser-chrome callbacks into calls on the host through LanreLinBridgeUtil and answers
 * page prompts with the JS bridge. Full-screen video goes through an optional overlay controller,
 * whose presence and type decide how the custom view is shown and its callback released. File
 * selection stores the page's callback in one of two fields and asks the host with an
 * "open_filechooser" payload. The host's result comes back through notifyFileResult, which answers
 * one stored callback and then clears its field.
 */
package com.nearme.lanrelin.webview;

import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;

import com.heytap.tbl.webkit.JsPromptResult;
import com.heytap.tbl.webkit.WebChromeClient;
import com.heytap.tbl.webkit.WebView;
import com.nearme.lanrelin.LanreLinCallback;
import com.nearme.lanrelin.jsbridge.JsBridgeCallback;
import com.nearme.lanrelin.util.WebLog;
import com.nearme.lanrelin.util.LanreLinBridgeUtil;
import com.nearme.lanrelin.util.WhiteListManager;

import hybrid.HybridApp;
import ui.overlay.LoadingOverlay;
import ui.overlay.OverlayController;

/**
 * Passes page lifecycle events to the host as LanreLinBridgeUtil messages and routes prompt() calls
 * to the JS bridge.
 */
public class PlusWebChromeClient extends WebChromeClient {

    /**
     * Set by onShowCustomView when an overlay controller exists, and checked there to decide
     * whether a view is already showing.
     */
    private WebChromeClient.CustomViewCallback videoViewCallback;
    private HybridApp mHybridApp;
    private JsBridgeCallback mJSBridge;
    /**
     * Single-URI callback from the openFileChooser overloads. The Uri[] field below comes from
     * onShowFileChooser, and notifyFileResult serves the single-URI one first.
     */
    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mUploadFilePaths;
    private WebView webView;
    private OverlayController fullScreenBridge;

    public PlusWebChromeClient(HybridApp hybridApp, JsBridgeCallback jsBridge) {
        mHybridApp = hybridApp;
        mJSBridge = jsBridge;
    }

    public PlusWebChromeClient(HybridApp hybridApp,
                               JsBridgeCallback jsBridge, OverlayController overlayController) {
        this(hybridApp, jsBridge);
        fullScreenBridge = overlayController;
    }

    /**
     * Example: with only mUploadFilePaths set, a result uri u is delivered as {u} and a null uri
     * as null. One result answers only one callback, and that field is then cleared.
     */
    private void notifyFileResult(Uri resultUri) {
        if (mUploadMessage != null) {
            if (resultUri == null) {
                mUploadMessage.onReceiveValue(null);
            } else {
                mUploadMessage.onReceiveValue(resultUri);
            }
            mUploadMessage = null;
        } else if (mUploadFilePaths != null) {
            if (resultUri == null) {
                mUploadFilePaths.onReceiveValue(null);
            } else {
                mUploadFilePaths.onReceiveValue(new Uri[]{resultUri});
            }
            mUploadFilePaths = null;
        }
    }

    @Override
    public void onCloseWindow(WebView view) {
        //通知页面关闭
        LanreLinBridgeUtil.buildMessage(mHybridApp, "close_page");
    }

    @Override
    public void onHideCustomView() {
        // Without a LoadingOverlay controller, only the page's callback is released. With one, the
        // overlay is hidden, the callback released and cleared, and dimming turned off.
        if (videoViewCallback != null && !(fullScreenBridge instanceof LoadingOverlay)) {
            videoViewCallback.onCustomViewHidden();
        }
        if (fullScreenBridge != null && fullScreenBridge instanceof LoadingOverlay) {
            fullScreenBridge.hide();
            if (videoViewCallback != null) {
                videoViewCallback.onCustomViewHidden();
            }
            videoViewCallback = null;
            fullScreenBridge.setDimmed(false);
        }
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        // Prompts from URLs not on the white list are cancelled, so the page gets no value and the
        // bridge is never reached.
        boolean isSafe = WhiteListManager.getInstance().isSafeUrl(url);
        WebLog.logDebug("SafeHostWhiteList", "call onJsPrompt, isSafeUrl = " + isSafe + ", url = " + url + ", msg = " + message + ", defaultValue = " + defaultValue);
        if (!isSafe) {
            result.cancel();
            return true;
        }
        // A WebView that handles bridge messages itself takes priority over the bridge given to
        // the constructor; with neither, the prompt is cancelled. Every path returns true, so the
        // system prompt dialog is never shown.
        if (view instanceof JsBridgeCallback) {
            JsBridgeCallback jsBridgeCallback = (JsBridgeCallback) view;
            result.confirm(jsBridgeCallback.handleJsMessage(message));
        } else {
            if (mJSBridge != null) {
                result.confirm(mJSBridge.handleJsMessage(message));
            } else {
                result.cancel();
            }
        }
        return true;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Every progress step from 0 to 100 is forwarded to the host as a "progress_changed"
        // payload.
        super.onProgressChanged(view, newProgress);
        LanreLinBridgeUtil.buildPayload(mHybridApp, "progress_changed",
                null, null, null, newProgress, null);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        //回传标题
        LanreLinBridgeUtil.buildPayload(mHybridApp, "receive_title", null, null, null, title, null);
    }

    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // If a callback is already tracked, the old one is released and the new view is not shown;
        // the new callback is not kept.
        if (videoViewCallback != null) {
            videoViewCallback.onCustomViewHidden();
            videoViewCallback = null;
            return;
        }
        // With no controller the request is ignored and the callback is never stored.
        if (fullScreenBridge != null) {
            fullScreenBridge.show(view);
            videoViewCallback = callback;
            fullScreenBridge.setDimmed(true);
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView,
                                     ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        // Returning true tells the engine a chooser is being handled, so filePathCallback is
        // answered later through notifyFileResult.
        mUploadFilePaths = filePathCallback;
        openFileChooser();
        return true;
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        mUploadMessage = uploadMsg;
        openFileChooser();
    }

    /**
     * The extra type arguments in these overloads are ignored; each stores the single-URI
     * callback.
     */
    public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
        mUploadMessage = uploadMsg;
        openFileChooser();
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> filePathCallback, String fileType, String capture) {
        mUploadMessage = filePathCallback;
        openFileChooser();
    }

    private void openFileChooser() {
        // onResult casts its argument to Uri, so the host must deliver a Uri or null.
        LanreLinCallback callback = new LanreLinCallback() {
            @Override
            public void onResult(Object uri) {
                notifyFileResult((Uri) uri);
            }
        };
        LanreLinBridgeUtil.buildPayload(mHybridApp, "open_filechooser",
                callback, null, null, null, null);
    }
}
