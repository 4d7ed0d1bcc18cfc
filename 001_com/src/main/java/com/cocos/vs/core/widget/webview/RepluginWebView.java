/*
 * A WebView that calls WebViewResourceHelper.addChromeResourceIfNeeded on construction and caches
 * the user agent string in a static field shared by every instance.
 */
package com.cocos.vs.core.widget.webview;

import android.content.Context;
import android.util.AttributeSet;

import com.heytap.tbl.webkit.WebView;

public class RepluginWebView extends WebView {

    public static String sUserAgent;

    public RepluginWebView(Context context) {
        this(context, null);
    }

    public RepluginWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebViewResourceHelper.addChromeResourceIfNeeded(context);

    }

    public RepluginWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        WebViewResourceHelper.addChromeResourceIfNeeded(context);
    }

    public String getUserAgentEx() {
        // Read from the first instance that calls this; later instances return that same string
        // even if their settings differ.
        if (sUserAgent == null) {
            sUserAgent = getSettings().getUserAgentString();
        }
        return sUserAgent;
    }

    @Override
    public void loadUrl(String s) {
        super.loadUrl(s);
    }

}
