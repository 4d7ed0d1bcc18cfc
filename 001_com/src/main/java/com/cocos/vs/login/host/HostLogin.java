/*
 * Provides a login that needs no user input and is keyed to a stored device id. Both login entry
 * points read the cached id. When it is empty, they generate one from the activity's client id and
 * save it. They then report success to the stored ILoginResult, passing that id as both account id
 * and token, with an empty nickname and avatar. setLoginResult has to run first, because both
 * login methods call the stored callback without checking it.
 */
package com.cocos.vs.login.host;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import sdk.vs.base.core.store.ClientIpHelper;
import sdk.vs.base.core.store.GaIdStore;

import com.cocos.vs.interfacecore.login.ILoginInterface;
import com.cocos.vs.interfacecore.login.ILoginResult;
import com.cocos.vs.interfacecore.login.LoginAbstractMessage;

public class HostLogin extends LoginAbstractMessage {
    public ILoginResult loginResult;

    /**
     * Class.forName also initializes the class when it is found; only ClassNotFoundException maps
     * to false.
     */
    public static boolean isHaveClass(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }


    @Override
    public void login(Activity activity) {
        if (activity == null) return;
        Log.d("HostLogin", "login_start");
        String gaid = GaIdStore.getGaId();
        if (TextUtils.isEmpty(gaid)) {
            gaid = ClientIpHelper.getClientId(activity);
            GaIdStore.saveGaId(gaid);
        }
        // The same id fills the account-id and channel-token slots, so a caller that builds a
        // server login gets openId equal to token.
        loginResult.onLoginSucceeded(gaid, gaid, "", "");
        Log.i("HostLogin", "login_end");
    }

    @Override
    public void gameLogin(Activity activity, String openId, String channelAuthToken, String params) {
        // openId, channelAuthToken and params are ignored. The start log comes before the null
        // check, so it is written even when the method returns early.
        Log.d("HostLogin", "login_start");
        if (activity == null) return;
        String gaid = GaIdStore.getGaId();
        if (TextUtils.isEmpty(gaid)) {
            gaid = ClientIpHelper.getClientId(activity);
            GaIdStore.saveGaId(gaid);
        }
        loginResult.onLoginSucceeded(gaid, gaid, "", "");
        Log.i("HostLogin", "login_end");
    }

    @Override
    public void init(Application application) {
    }

    @Override
    public void logout(Context context) {
    }

    @Override
    public ILoginInterface setLoginResult(ILoginResult result) {
        Log.i("HostLogin", "setLoginResult_start");
        loginResult = result;
        Log.i("HostLogin", "setLoginResult_end");
        // Returns itself so a caller can chain setLoginResult(...).login(activity) in one
        // expression.
        return this;
    }
}
