/*
 * Configures a bridge-capable WebView for hybrid pages and gates every load on a liveness flag.
 * initSettings must run before loadUrl does anything. It applies the settings, puts the host's
 * user agent in front of the engine's default, sends downloads to an ACTION_VIEW intent, and only
 * then sets alive. destroy clears alive first, so any later loadUrl is ignored. It then tears the
 * view down inside a catch that swallows failures.
 */
package com.nearme.lanrelin.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.heytap.tbl.webkit.CookieManager;
import com.heytap.tbl.webkit.DownloadListener;
import com.heytap.tbl.webkit.WebSettings;
import com.nearme.lanrelin.LanreLinManager;
import com.nearme.lanrelin.util.WebLog;

/**
 * WebView父类
 */
public class BaseWebView extends JSBridgeWebView {

    /**
     * False until initSettings finishes and false again after destroy; loadUrl drops every request
     * while it is false.
     */
    private boolean alive;

    public BaseWebView(Context context) {
        super(context);
    }

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Puts the host-configured agent in front of the engine's current string, so "Host/1" and
     * "Mozilla/5.0 ..." become "Host/1 Mozilla/5.0 ...". If the current string is empty, the host
     * agent is used alone.
     */
    private void setUserAgent(WebSettings settings) {
        if (settings != null) {
            String hostUA = LanreLinManager.getInstance().getConfig().getUserAgent();
            String textUA = settings.getUserAgentString();
            if (TextUtils.isEmpty(textUA)) {
                settings.setUserAgentString(hostUA);
            } else {
                settings.setUserAgentString(hostUA + " " + textUA);
            }
        }
    }

    @Override
    public void destroy() {
        WebLog.logDebug("SafeHostWhiteList", "webView destroy");
        // Cleared before teardown, so loadUrl is ignored from here on even if a later step throws.
        alive = false;
        try {
            // Teardown runs in this order: drop the cache, pause, stop loading, detach children,
            // then release the engine. Any exception is printed and swallowed, so callers never
            // see a failure.
            clearCache(true);
            onPause();
            super.stopLoading();
            removeAllViews();
            super.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The listener returns true, which marks every long press as handled so it goes no further.
     */
    public void disableLongClick() {
        setLongClickable(false);
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
    }

    protected void initSettings() {
        setSoundEffectsEnabled(false);
        int version = Build.VERSION.SDK_INT;
        // The named JavaScript interface is removed only on API 11 and up, where
        // removeJavascriptInterface exists.
        if (version >= 11) {
            removeJavascriptInterface("searchBoxJavaBridge_");
        }

        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // App cache and database files go under the app's private files directory, in the webcache
        // and localstorage subfolders.
        settings.setAppCachePath(getContext().getFilesDir() + "/webcache");
        settings.setAppCacheEnabled(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setLightTouchEnabled(false);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setDatabasePath(getContext().getFilesDir() + "/localstorage");
        // A fixed 100% text zoom keeps the system font-size setting from rescaling pages.
        settings.setTextZoom(100);
        settings.setSavePassword(false);
        setForceDarkAllowed(false);
        // Colour int 0 is fully transparent, so the parent's background shows wherever the page
        // draws nothing.
        setBackgroundColor(0);
        setUserAgent(settings);
        CookieManager.getInstance().setAcceptCookie(true);
        // Third-party cookie acceptance is set per WebView and is only available from Lollipop on.
        if (version >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(this, true);
        }

        // Downloads are not handled in the view: the URL is handed to whatever activity handles
        // ACTION_VIEW. A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity. A
        // null context or a failing start, such as one with no handler, is dropped silently.
        setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                        String mimetype, long contentLength) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    Context context = getContext();
                    if (context != null) {
                        if (!(context instanceof Activity)) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        context.startActivity(intent);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
        // Set last, so loadUrl stays blocked until every setting above has been applied.
        alive = true;
    }

    public boolean isAlive() {
        return alive;
    }

    @Override
    public void loadUrl(String url) {
        WebLog.logDebug("SafeHostWhiteList", "isAlive = " + alive + ", url = " + url);
        // Null or empty URLs are dropped, and exceptions thrown by the engine are printed and
        // swallowed.
        if (alive && !TextUtils.isEmpty(url)) {
            try {
                super.loadUrl(url);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
