/*
 * Static wrappers around the account SDK's AccountAgent, all keyed by this app's package name.
 * initAccountSdk initialises the SDK client for the test or release environment and registers a
 * wrapper agent. fetchSignInAccount and requestSignInAccount share signInCallback. On a logged-in
 * result, that callback saves the token and profile fields into preferences and broadcasts state
 * 100 on the event bus. getSsoId and getOpenId read those saved values back, while getToken,
 * getUserName and isLoggedIn ask the SDK directly.
 */
package com.ixlalor.gamespace.manager;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.heytap.opnearmesdk.OPAccountAgentWrapper;
import com.heytap.opnearmesdk.OPUtils;
import com.heytap.usercenter.accountsdk.AccountAgent;
import com.heytap.usercenter.accountsdk.AccountAgentClient;
import com.heytap.usercenter.accountsdk.AccountSDKConfig;
import com.heytap.usercenter.accountsdk.http.AccountNameTask;
import com.heytap.usercenter.accountsdk.model.SignInAccount;
import com.nearme.ComponentManager;
import com.nearme.common.util.AppUtil;
import com.ixlalor.gamespace.utils.EnvironmentManager;

import prefs.PrefUtil;

/**
 * 该类用于封装账号相关API
 */
public class AccountManager2 {
    private static final String TAG = "AccountManager";
    /**
     * Passed as the calling package on every SDK call in this class.
     */
    public static final String PACKAGE_NAME = "com.ixlalor.gamespace";

    /**
     * 账号应用包名
     */
    public static final String ACCOUNT_PACKAGE_NAME = "com.ixlalor.account";
    /**
     * 用户中心账号登出广播
     */
    public static final String ACTION_ACCOUNT_LOGOUT = "com.heytap.usercenter.account_logout";

    /**
     * 用户信息变更广播
     */
    public static final String ACTION_USERINFO_CHANGED = "com.usercenter.action.broadcast.USERINFO_CHANGED";

    /**
     * This returns the user id that the sign-in callback stored.
     */
    public static String getSsoId(Context context) {
        return PrefUtil.getString(context, PrefUtil.KEY_ACCOUNT_USER_ID, "");
    }

    /**
     * 获取账号信息
     */
    public static void fetchSignInAccount(Context context) {
        // The outcome is delivered to signInCallback, which persists it.
        AccountAgent.getSignInAccount(context.getApplicationContext(), PACKAGE_NAME, signInCallback);
    }

    public static String getToken(Context context) {
        String token = AccountAgent.getToken(context.getApplicationContext(), PACKAGE_NAME);
        // A null token is mapped to an empty string, so callers never get null.
        return token == null ? "" : token;
    }

    public static String getOpenId(Context context) {
        // Returns the stored username, the same preference signInCallback writes from
        // userInfo.userName.
        return PrefUtil.getAccountUsername(context);
    }

    public static String getUserName(Context context) {
        String name = AccountAgent.getUserName(context.getApplicationContext(), PACKAGE_NAME);
        // Falls back to the username saved by signInCallback when the SDK returns null or empty.
        return TextUtils.isEmpty(name) ? PrefUtil.getAccountUsername(context) : name;
    }

    public static void initAccountSdk(Context context) {
        AccountSDKConfig.ENV env;
        // Environment type 1 selects the test environment; any other value selects release.
        if (EnvironmentManager.INSTANCE.getEnvType() == 1) {
            env = AccountSDKConfig.ENV.ENV_TEST_3;
        } else {
            env = AccountSDKConfig.ENV.ENV_RELEASE;
        }
        AccountAgentClient.get().init(new AccountSDKConfig.Builder()
                .context(context)
                .env(env)
                .create());
        // Registration follows the client init in this method.
        AccountAgent.register(context, new OPAccountAgentWrapper());
    }

    /**
     * gs内部账号登录状态
     */
    public static boolean isLoggedIn(Context context) {
        return AccountAgent.isLogin(context.getApplicationContext(), PACKAGE_NAME);
    }

    public static boolean isOnePlusAccountLogin(Context context) {
        boolean result = OPUtils.isOPAccountLogin(context, PACKAGE_NAME);
        Log.d(TAG, "isOnePlusAccountLogin:" + result);
        return result;
    }

    public static boolean isOposDevice(Context context) {
        return OPUtils.isOPOS(context);
    }

    public static void requestSignInAccount(Context context) {
        AccountAgent.reqSignInAccount(context.getApplicationContext(), PACKAGE_NAME, signInCallback);
    }

    /**
     * Shared by both the fetch and the request paths, so both update preferences the same way.
     */
    private static AccountNameTask.onReqAccountCallback<SignInAccount> signInCallback =
            new AccountNameTask.onReqAccountCallback<SignInAccount>() {
                @Override
                public void onReqLoading() {
                    Log.d(TAG, "reqSignInAccount onReqLoading");
                }

                @Override
                public void onReqStart() {
                    Log.d(TAG, "reqSignInAccount onReqStart");
                }

                @Override
                public void onReqFinish(SignInAccount account) {
                    String ainfo = null;
                    // A null account is only logged, as "null".
                    if (account != null) {
                        ainfo = "isLogin:" + account.isLogin + " code:"
                                + account.resultCode + " msg:" + account.resultMsg;
                        // A result that is not logged in neither stores nor clears anything and
                        // sends no broadcast, so earlier saved values remain.
                        if (account.isLogin) {
                            PrefUtil.setAccountToken(AppUtil.getAppContext(), account.token);
                            // The token is saved even when userInfo is null; the profile fields
                            // then keep their previous values.
                            if (account.userInfo != null) {
                                PrefUtil.setAccountAvatarUrl(AppUtil.getAppContext(), account.userInfo.avatarUrl);
                                PrefUtil.setAccountUsername(AppUtil.getAppContext(), account.userInfo.userName);
                                PrefUtil.setAccountUserId(AppUtil.getAppContext(), account.userInfo.ssoid);
                            }

                            // The broadcast comes after all the preference writes above.
                            ComponentManager.getInstance().getEventBus().broadcastState(100);
                        }
                    }
                    Log.d(TAG, "reqSignInAccount onReqFinish:" + ainfo);
                }
            };

    /**
     * 打开账号管理页
     */
    public static void openAccountSettings(Context context) {
        AccountAgent.startAccountSettingActivity(context, PACKAGE_NAME);
    }
}
