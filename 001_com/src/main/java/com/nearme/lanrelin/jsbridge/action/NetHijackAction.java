/*
 * Lets the page report its own HTML under the name "hijack" so it can be checked against an md5
 * carried in the page URL's query. checkHtml does nothing without that md5 parameter. Otherwise it
 * sorts the body into no body, unchanged or changed and passes url, status and expected md5 to
 * reportHijack, which subclasses implement.
 */
package com.nearme.lanrelin.jsbridge.action;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.oplus.games.core.utils.FileUtils;
import com.nearme.lanrelin.util.URLUtil2;

public abstract class NetHijackAction {

    private static final String MD5_KEY = "md5";
    private static final String WEB_EXCEPTION_NOERROR = "WEB_EXCEPTION_NOERROR";
    private static final String WEB_EXCEPTION_BODYCHANGED = "WEB_EXCEPTION_BODYCHANGED";
    private static final String WEB_EXCEPTION_NOBODY = "WEB_EXCEPTION_NOBODY";

    @JavascriptInterface
    public void checkHtml(String url, String html) {
        String md5 = URLUtil2.parseQueryParams(url).get(MD5_KEY);
        if (!TextUtils.isEmpty(md5)) {
            String bodyStatus = WEB_EXCEPTION_NOBODY;

            if (html != null) {
                // Before hashing, "&nbsp;" entities become spaces and all CR and LF characters are
                // removed, so line endings do not affect the comparison.
                String result = FileUtils.md5Hex(html.replaceAll("&nbsp;", " ").replaceAll("\r|\n", ""));
                bodyStatus = md5.equals(result) ? WEB_EXCEPTION_NOERROR : WEB_EXCEPTION_BODYCHANGED;
            }

            reportHijack(url, bodyStatus, md5);
        }
    }

    public abstract void reportHijack(String url, String bodyStatus, String md5);
}
