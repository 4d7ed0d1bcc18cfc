/*
 * Launches screens for the page: it opens a URL through the game utilities, opens the dialer with
 * a number from the request and starts the main games screen. Each launch uses the context of the
 * web view the host holds.
 */
package com.ixlalor.gamespace.webview.nativeapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.ixlalor.gamespace.webview.WebViewContract;

import org.json.JSONObject;

import util.GameUtils;

public class ActivityNativeApi extends NativeApiBase {

    public ActivityNativeApi(WebViewContract.WebViewHost host) {
        super(host);
    }

    public void openUrl(JSONObject json) {
        // The target URL comes from the request's "url" field.
        final String url = JsonParams.getUrl(json);
        GameUtils.jumpByUrl(host.getView().getContext(), url, null);
    }

    public void dialPhone(JSONObject json) {
        try {
            String phoneNum = JsonParams.getId(json);
            if (!TextUtils.isEmpty(phoneNum)) {
                // ACTION_DIAL only pre-fills the dialer and does not place the call. The number
                // comes from the request's "id" field.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum));
                // NEW_TASK lets the dialer start even when the view's context is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                host.getView().getContext().startActivity(intent);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    public void openMainGameActivity() {
        try {
            final String className = "com.oplus.games.ui.main.MainGameActivity";
            // The class is loaded by name at run time; if it is absent, the exception is caught
            // below and nothing starts.
            Class clazz = Class.forName(className);
            Context context = host.getView().getContext();
            Intent intent = new Intent(context, clazz);
            intent.putExtra("index", 1);
            // Starting an activity from a non-Activity context without NEW_TASK throws, so the
            // flag is added only in that case.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
