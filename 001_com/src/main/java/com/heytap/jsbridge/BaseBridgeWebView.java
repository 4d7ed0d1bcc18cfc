package com.heytap.jsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A WebView that carries its own bridge: the page's calls reach the objects bound to
 * {@link #getBridge()}, and the answers are sent back to the page through this view.
 */
public class BaseBridgeWebView extends WebView implements BridgeHost {

    private final JsBridgeClient bridge;
    private boolean destroyed;

    public BaseBridgeWebView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        bridge = new JsBridgeClient.Builder()
                .setWebViewProxy(new WebViewAdapter(this))
                .build();
    }

    @NonNull
    @Override
    public BridgeCore getBridge() {
        return bridge.getCore();
    }

    public void setCompatibilityMode(boolean compatibilityMode) {
        getBridge().setCompatibilityMode(compatibilityMode);
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    @Override
    public void destroy() {
        destroyed = true;
        super.destroy();
    }
}
