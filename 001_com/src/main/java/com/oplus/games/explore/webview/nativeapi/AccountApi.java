/*
 * Reads account state from the shared account manager singleton and formats it for the JS calls
 * routed by NativeApiDispatcher. The two login-info strings differ only in the fourth field: user
 * id in one, open id in the other. startLogin only starts a login and returns nothing about its
 * outcome.
 */
package com.oplus.games.explore.webview.nativeapi;

import android.os.Build;

import com.nearme.common.util.AppUtil;
import com.nearme.common.util.StringUtils;
import com.oplus.games.explore.impl.AccountManagerImpl;
import com.oplus.games.explore.interfaces.AccountInfo;
import com.oplus.games.explore.webview.HybridWebViewContract.HybridWebPresenter;

public class AccountApi extends NativeApiBase {

    private final AccountInfo api;

    public AccountApi(HybridWebPresenter presenter) {
        super(presenter);
        api = AccountManagerImpl.INSTANCE;
    }

    /**
     * Fields are joined with ";" and the string ends with the user info value. For example, token
     * "t", model "M", version 100, user "u", name "n" and no user info give "t;M;100;u;n;". The
     * token first passes through StringUtils.getUTF8String.
     */
    public String getLoginInfo() {
        String token = api.getToken();
        StringBuilder result = new StringBuilder(StringUtils.getUTF8String(token))
                .append(";").append(Build.MODEL)
                .append(";").append(AppUtil.getAppVersionCode(AppUtil.getAppContext()))
                .append(";").append(api.getUserId())
                .append(";").append(api.getUserName())
                .append(";");
        String userInfo = api.getUserInfoLiveData().getValue();
        result.append(userInfo == null ? "" : userInfo);

        return result.toString();
    }

    public String getToken() {
        return api.getToken();
    }

    /**
     * Same layout as getLoginInfo, but the fourth field is the open id rather than the user id.
     */
    public String getLoginInfoWithUserInfo() {
        String token = api.getToken();
        StringBuilder result = new StringBuilder(StringUtils.getUTF8String(token))
                .append(";").append(Build.MODEL)
                .append(";").append(AppUtil.getAppVersionCode(AppUtil.getAppContext()))
                .append(";").append(api.getOpenId())
                .append(";").append(api.getUserName())
                .append(";");
        String userInfo = api.getUserInfoLiveData().getValue();
        result.append(userInfo == null ? "" : userInfo);

        return result.toString();
    }

    public boolean isLogin() {
        return api.isLogin();
    }

    public void startLogin() {
        api.login();
    }
}
