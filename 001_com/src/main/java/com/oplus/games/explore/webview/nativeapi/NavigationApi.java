/*
 * Navigation actions for JS calls: router jumps from the host view's context, a fixed home route,
 * the phone dialer, and launching another app from the application context. The dial, home and
 * launch actions catch and print their exceptions; openUrl does not.
 */
package com.oplus.games.explore.webview.nativeapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.oplus.games.core.cdorouter.CdoRouter;
import com.oplus.games.explore.ApplicationInitMain;
import com.oplus.games.explore.webview.HybridWebViewContract.HybridWebPresenter;

import org.json.JSONObject;

public class NavigationApi extends NativeApiBase {
    public NavigationApi(HybridWebPresenter presenter) {
        super(presenter);
    }

    /**
     * The "url" value goes to the router unchecked, so an empty string or null (for null JSON) is
     * passed through as is.
     */
    public void openUrl(JSONObject jsonObject) {
        String url = JsonParams.getUrlValue(jsonObject);
        CdoRouter.INSTANCE.jump(presenter.getView().getContext(), url, null);
    }

    /**
     * The number comes from the "id" field. ACTION_DIAL only opens the dialer with the number
     * filled in. NEW_TASK is set because the host context may not be an Activity.
     */
    public void dialPhone(JSONObject json) {
        try {
            String phone = JsonParams.getIdString(json);
            if (!TextUtils.isEmpty(phone)) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                presenter.getView().getContext().startActivity(intent);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void openHome(){
        try {
            Context context = presenter.getView().getContext();
            // Jumps to a fixed in-app home route. A missing view or router failure is caught and
            // printed.
            CdoRouter.INSTANCE.jump(context,"opap://games/main/home?index=1",null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 拉起应用
     *
     * @param params
     *  params 中的 pkg 为应用包名
     */
    public void launchApp(JSONObject params) {
        // Null params or an empty "pkg" do nothing.
        if (null == params) {
            return;
        }
        String pkg = params.optString("pkg");
        if (pkg.length() <= 0) {
            return;
        }
        PackageManager pm = ApplicationInitMain.INSTANCE.getApplication().getPackageManager();
        // Returns null when the package is not installed or has no launcher entry, and then
        // nothing happens.
        Intent launchIntent = pm.getLaunchIntentForPackage(pkg);
        if (null != launchIntent) {
            // NEW_TASK is needed because the start comes from the Application context rather than
            // an Activity.
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                ApplicationInitMain.INSTANCE.getApplication().startActivity(launchIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
