package com.heytap.usercenter.accountsdk;

import android.content.Context;
import android.os.Handler;

import com.heytap.usercenter.accountsdk.http.AccountNameTask;
import com.heytap.usercenter.accountsdk.model.SignInAccount;
import com.nearme.aidl.UserEntity;

/**
 * Stand-in for the account SDK's entry (com.heytap.usercenter.accountsdk.AccountAgent), which no
 * public registry serves. No account service runs here: nobody is signed in and no token exists.
 * The asks for a token or a new sign-in go to the registered agent, which waits for the account
 * app's answer.
 */
public class AccountAgent {
    private static AccountAgentInterface agent;

    public static void register(Context context, AccountAgentInterface agentInterface) {
        agent = agentInterface;
    }

    public static boolean isLogin(Context context, String appCode) {
        return false;
    }

    public static String getToken(Context context, String appCode) {
        return null;
    }

    public static String getUserName(Context context, String appCode) {
        return null;
    }

    public static void getSignInAccount(Context context, String appCode,
                                        AccountNameTask.onReqAccountCallback<SignInAccount> callback) {
        reqSignInAccount(context, appCode, callback);
    }

    public static void reqSignInAccount(Context context, String appCode,
                                        AccountNameTask.onReqAccountCallback<SignInAccount> callback) {
        if (callback != null) {
            SignInAccount account = new SignInAccount();
            account.isLogin = false;
            callback.onReqFinish(account);
        }
    }

    public static void startAccountSettingActivity(Context context, String appCode) {
    }

    public static void sendSingleReqMessage(UserEntity userEntity) {
        if (agent != null) {
            agent.sendSingleReqMessage(userEntity);
        }
    }

    private static Context appContext;
    private static AccountSDKConfig sdkConfig;

    public static void initContextIfNeeded(Context context) {
        if (appContext == null && context != null) {
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    public static void config(AccountSDKConfig.Builder builder) {
        sdkConfig = builder.create();
    }

    /** Nobody is signed in, so there is no account result. */
    public static AccountResult getAccountResult(Context context, String appCode) {
        return null;
    }

    /** Hands the ask for a new sign-in to the registered agent, which holds the handler for the account app's answer. */
    public static void reqReSignin(Context context, Handler handler, String appCode) {
        if (agent != null) {
            agent.reqReSignin(context, handler, appCode);
        }
    }

    /** Hands the ask for a token to the registered agent, which holds the handler for the account app's answer. */
    public static void reqToken(Context context, Handler handler, String appCode) {
        if (agent != null) {
            agent.reqToken(context, handler, appCode);
        }
    }
}
