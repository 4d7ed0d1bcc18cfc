/*
 * Presents a tbl WebResourceRequest as an android.webkit.WebResourceRequest, so code typed against
 * the platform interface, such as the client's resource replacer, can read it. Every method
 * forwards straight to the wrapped request.
 */
package com.nearme.lanrelin.webview;

import androidx.annotation.RequiresApi;

import android.net.Uri;
import android.os.Build;
import android.webkit.WebResourceRequest;

import java.util.Map;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class WebResourceRequestAdapter implements WebResourceRequest {

    /**
     * Must be non-null, since each getter dereferences it.
     */
    private com.heytap.tbl.webkit.WebResourceRequest delegate;

    public WebResourceRequestAdapter(final com.heytap.tbl.webkit.WebResourceRequest delegate) {
        this.delegate = delegate;
    }

    @Override
    public String getMethod() {
        return delegate.getMethod();
    }

    @Override
    public Map<String, String> getRequestHeaders() {
        return delegate.getRequestHeaders();
    }

    @Override
    public Uri getUrl() {
        return delegate.getUrl();
    }

    @Override
    public boolean hasGesture() {
        return delegate.hasGesture();
    }

    @Override
    public boolean isForMainFrame() {
        return delegate.isForMainFrame();
    }

    @Override
    public boolean isRedirect() {
        return delegate.isRedirect();
    }
}
