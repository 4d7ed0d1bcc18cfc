/*
 * WebView subclass that applies fixed settings, installs a permission interceptor on its bridge,
 * and refuses to load file URLs outside the app's files area. It records its init timing and the
 * first URL it loaded. It also links itself to PermissionGuard: compatibility mode registers the
 * bridge's current-URL getter there, and destroy removes it. createAndAttach is the factory path
 * that builds the view, stamps its creation time span and adds it to a container.
 */
package com.heytap.jsbridge.common;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import com.heytap.jsbridge.BaseBridgeWebView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BridgeWebView extends BaseBridgeWebView {

    private long startInitTimeMillis;
    private long endInitTimeMillis;
    private String firstLoadUrl;

    private static BridgeWebView create(Context context) {
        return new BridgeWebView(context);
    }

    public BridgeWebView(@NonNull Context context) {
        this(context, null);
    }

    public BridgeWebView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Pages get a wide viewport and overview layout, no zoom, DOM and database storage, no
        // saved passwords and automatic image loading.
        WebSettings settings = getSettings();
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setLoadsImagesAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setSavePassword(false);
        //禁止webview调用ContentProvider
        settings.setAllowContentAccess(false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            //禁止强制暗黑/亮色模式
            settings.setForceDark(WebSettings.FORCE_DARK_OFF);
        }

        // 0 is a fully transparent color, so whatever lies behind the view shows until the page
        // paints.
        setBackgroundColor(0);
        // Every bridge request from this view passes through PermissionInterceptor, which throws
        // when WhiteListManager refuses the request.
        getBridge().addInterceptor(new PermissionInterceptor());
    }

    /**
     * 清除缓存数据
     */
    @Override
    public void destroy() {
        // Cache and history are cleared before the base destroy, while the view can still act on
        // them.
        clearCache(true);
        clearHistory();
        firstLoadUrl = null;
        super.destroy();

        // PermissionGuard is a process-wide singleton, so destroying any view clears its getter,
        // and isPermitted then passes every call until a getter is set again.
        PermissionGuard.getInstance().setUrlGetter(null);
    }

    public long getEndInitTimeMillis() {
        return endInitTimeMillis;
    }

    public String getFirstLoadUrl() {
        return firstLoadUrl;
    }

    /**
     * Builds JSON text with the start time and duration in milliseconds; for example, start 1000
     * and end 1250 give {"start":1000,"duration":250}.
     */
    public String getLaunchInfo() {
        JSONObject json = new JSONObject();
        try {
            json.put("start", startInitTimeMillis);
            json.put("duration", endInitTimeMillis - startInitTimeMillis);
        } catch (JSONException ignore) {
        }
        return json.toString();
    }

    public long getStartInitTimeMillis() {
        return startInitTimeMillis;
    }

    @Override
    public void loadUrl(@NonNull String url) {
        // Loads are dropped silently for a destroyed view, an empty URL or a denied file URL.
        if (isDestroyed()){
            return;
        }

        if (TextUtils.isEmpty(url)) {
            return;
        }

        if(isUrlDenied(url)){
            return;
        }

        // Only the first URL loaded is kept; destroy resets it.
        if (TextUtils.isEmpty(firstLoadUrl)) {
            firstLoadUrl = url;
        }
        super.loadUrl(url);
    }

    @Override
    public void setCompatibilityMode(boolean compatibilityMode) {
        super.setCompatibilityMode(compatibilityMode);

        // In compatibility mode PermissionGuard reads the page URL from this bridge; turning the
        // mode off removes any getter, including one set by another view, because the guard is
        // shared.
        if (compatibilityMode) {
            PermissionGuard.getInstance()
                    .setUrlGetter(getBridge()::getCurrentUrl);
        } else {
            PermissionGuard.getInstance()
                    .setUrlGetter(null);
        }
    }

    public void setEndInitTimeMillis(long endInitTimeMillis) {
        this.endInitTimeMillis = endInitTimeMillis;
    }

    public void setStartInitTimeMillis(long startInitTimeMillis) {
        this.startInitTimeMillis = startInitTimeMillis;
    }

    public void setUserAgent(String userAgent) {
        WebSettings settings = getSettings();
        String ua = settings.getUserAgentString();
        // The given text goes before the existing agent string with a space, so "X" and "Base"
        // give "X Base"; calling twice adds the prefix twice.
        if (TextUtils.isEmpty(ua)) {
            settings.setUserAgentString(userAgent);
        } else {
            settings.setUserAgentString(userAgent + " " + ua);
        }
    }

    /**
     * Replaces the shared whitelist used by every bridge view, not just this one.
     */
    public void setWhiteListPermissions(List<WhiteListPermissionModel> whiteList) {
        WhiteListManager.getInstance()
                .setWhiteList(whiteList);
    }

    /**
     * Returns null when either argument is null or when anything thrown during creation is
     * swallowed, so callers must check the result.
     */
    public static BridgeWebView createAndAttach(ViewGroup container, Context applicationContext) {
        BridgeWebView webView = null;
        try {
            if (container != null && applicationContext != null) {
                // The start and end stamps bracket only the constructor, and that span is what
                // getLaunchInfo reports as the duration.
                long st = System.currentTimeMillis();
                webView = create(applicationContext);
                long et = System.currentTimeMillis();
                webView.setStartInitTimeMillis(st);
                webView.setEndInitTimeMillis(et);

                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                webView.setOverScrollMode(OVER_SCROLL_ALWAYS);
                //垂直滚动条开关
                webView.setVerticalScrollBarEnabled(false);
                //水平滚动条开关
                webView.setHorizontalScrollBarEnabled(false);

                // Index 0 places the WebView beneath the container's other children, filling it in
                // both directions.
                container.addView(webView, 0, layoutParams);
            }
        } catch (Throwable ignore) {
        }
        return webView;
    }

    /**
     * True only for file URLs that are neither asset URLs nor inside the app's files directory;
     * http and other schemes are never denied here.
     */
    public boolean isUrlDenied(String url){
        boolean isInAppFiles = WebViewUtils.isInAppFiles(this.getContext(), url);
        return WebViewUtils.isFileUrl(url) && !isInAppFiles;
    }
}
