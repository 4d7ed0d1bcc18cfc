/*
 * Stand-in for the web view SDK's com.heytap.tbl.webkit.CookieManager (the vendor's browser engine, served
 * by no public registry): the cookie store; it is the platform's CookieManager.
 */
package com.heytap.tbl.webkit;

public class CookieManager {

    private static final CookieManager INSTANCE = new CookieManager();

    public static CookieManager getInstance() {
        return INSTANCE;
    }

    public void setAcceptCookie(boolean accept) {
        android.webkit.CookieManager.getInstance().setAcceptCookie(accept);
    }

    public void setAcceptThirdPartyCookies(WebView webview, boolean accept) {
        android.webkit.CookieManager.getInstance().setAcceptThirdPartyCookies(webview.getSystemWebView(), accept);
    }

    public String getCookie(String url) {
        return android.webkit.CookieManager.getInstance().getCookie(url);
    }

    public void setCookie(String url, String value) {
        android.webkit.CookieManager.getInstance().setCookie(url, value);
    }
}
