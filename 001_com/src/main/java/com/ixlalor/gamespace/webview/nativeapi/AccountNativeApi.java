/*
 * Answers the page's account queries from the account manager and the app context: the token, a
 * packed user-info string and the login state. It also starts sign-in on request. Before isLogin
 * asks whether a user is signed in, it checks that the installed account app is new enough for the
 * device's SDK level.
 */
package com.ixlalor.gamespace.webview.nativeapi;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.nearme.common.util.AppUtil;
import com.nearme.common.util.StringUtils;
import com.ixlalor.gamespace.manager.AccountManager2;
import com.ixlalor.gamespace.webview.WebViewContract;

import util.GameUtils;

public class AccountNativeApi extends NativeApiBase {

    public AccountNativeApi(WebViewContract.WebViewHost host) {
        super(host);
    }

    /**
     * Returns the installed version code of the package, or 0 when the package is not installed,
     * so a missing app fails every minimum-version check.
     */
    private static long getVersionCode(Context context, String packageName) {
        PackageManager manager = context.getPackageManager();
        try {
            PackageInfo packageInfo = manager.getPackageInfo(packageName, 0);
            if (packageInfo != null) {
                return packageInfo.getLongVersionCode();
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.w("AccountApi", "getVersionCode NameNotFoundException:" + e);
        }
        return 0;
    }

    /**
     * Returns the account token itself; no separate user id is looked up.
     */
    public String getUserId() {
        String token = AccountManager2.getToken(AppUtil.getAppContext());
        return token;
    }

    /**
     * Joins six fields with ";" in a fixed order: token, device model, this app's version code,
     * open id, user name and SSO id. The page has to split the string in that same order.
     */
    public String getUserInfo() {
        String token = AccountManager2.getToken(AppUtil.getAppContext());
        StringBuilder stringBuilder = new StringBuilder(StringUtils.getUTF8String(token));
        stringBuilder.append(";");
        stringBuilder.append(Build.MODEL);
        stringBuilder.append(";");
        stringBuilder.append(AppUtil.getAppVersionCode(AppUtil.getAppContext()));
        stringBuilder.append(";");
        stringBuilder.append(AccountManager2.getOpenId(AppUtil.getAppContext()));
        stringBuilder.append(";");
        stringBuilder.append(AccountManager2.getUserName(AppUtil.getAppContext()));
        stringBuilder.append(";");
        stringBuilder.append(AccountManager2.getSsoId(AppUtil.getAppContext()));
        return stringBuilder.toString();
    }

    public boolean isLogin() {
        String packageName = "com.ixlalor.account";
        long version = getVersionCode(AppUtil.getAppContext(), packageName);
        // The account app must have at least a minimum version, which depends on the SDK level
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Example: version 2000 fails here on API 30 and above, but on older releases it
            // passes the 1597 check.
            if (version < 2812) {
                return false;
            }
        } else if (version < 1597) {
            return false;
        }

        return AccountManager2.isLoggedIn(AppUtil.getAppContext());
    }

    public void startLogin() {
        // If the user is already signed in, the page is reloaded instead of requesting sign-in
        // again.
        if (GameUtils.isSignedIn(host.getView().getContext())) {
            host.reload();
        } else {
            AccountManager2.requestSignInAccount(AppUtil.getAppContext());
        }
    }

}
