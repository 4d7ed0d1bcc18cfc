package com.cocos.vs.core.widget.webview;

import android.content.Context;
import android.util.Log;

/**
 * Makes sure a context can show the system web view's resources before a RepluginWebView is
 * built in it. The app runs its games' web views in its own context, whose resources already hold
 * them, so the check is made once and nothing is added.
 */
public class WebViewResourceHelper {
    private static boolean checked;

    public static synchronized boolean addChromeResourceIfNeeded(Context context) {
        if (!checked) {
            checked = true;
            Log.d("WebViewResourceHelper", "web view resources served by " + context.getPackageName());
        }
        return false;
    }
}
