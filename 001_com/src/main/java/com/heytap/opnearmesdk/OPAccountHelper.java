/*
 * Opens the account app's screens and its add-account flow. Each screen method builds an Intent
 * whose action comes from a stored constant run through XORUtils.encrypt with OPUtils.KEY, and
 * adds FLAG_ACTIVITY_NEW_TASK when the context is not an Activity. A missing target activity
 * surfaces to the caller as ActivityNotFoundException.
 */
package com.heytap.opnearmesdk;

import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.platform.usercenter.tools.algorithm.XORUtils;

/**
 * 账号辅助类
 */
class OPAccountHelper {

    /**
     * Actions kept in encoded form; each start method turns one into an intent action through
     * XORUtils.encrypt with OPUtils.KEY.
     */
    static final private String ACTION_LOGIN_XOR8 = "";
    static final private String ACTION_OPAUTH_PAGE_XOR8 = "";
    static final private String ACTION_HEYTAP_INFO_PAGE_XOR8 = "";
    static final private String ACTION_INFO_PAGE_XOR8 = "";

    /**
     * 根据addAccout方法登录账号
     *
     * @param context  上下文
     * @param callback 账号回调
     */
    static void callAddAccount(Context context, AccountManagerCallback<Bundle> callback) {
        // These options reach the authenticator as addAccountOptions: a flag entry, the
        // "nearme_sdk" request source and the caller's package.
        Bundle option = new Bundle();
        option.putString("flag", "");
        option.putString(OPConstants.EXTRA_REQUEST_FROM, "nearme_sdk");
        option.putString(OPConstants.EXTRA_PACKAGE_NAME, context.getPackageName());
        // The account type is passed as both account type and token type. With a null activity,
        // AccountManager returns any login intent in the result instead of launching it, and a
        // null handler runs the callback on the main thread.
        AccountManager.get(context).addAccount(OPConstants.OP_ACCOUNT_TYPE,
                OPConstants.OP_ACCOUNT_TYPE, null, option, null, callback, null);
    }

    /**
     * 启动登陆页面
     */
    static void startLoginActivity(Context context, String appCode) {
        Intent intent = new Intent();
        intent.setAction(XORUtils.encrypt(ACTION_LOGIN_XOR8, OPUtils.KEY));
        intent.putExtra(OPConstants.EXTRA_REQUEST_FROM, "nearme_sdk");
        intent.putExtra(OPConstants.EXTRA_PACKAGE_NAME, context.getPackageName());
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an Activity.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /***
     * 启动授权页面
     */
    static void startAuthActivity(Context context, String appCode) {
        Intent intent = new Intent();
        intent.setAction(XORUtils.encrypt(ACTION_OPAUTH_PAGE_XOR8, OPUtils.KEY));
        intent.putExtra(OPConstants.EXTRA_REQUEST_FROM, "nearme_sdk");
        intent.putExtra(OPConstants.EXTRA_PACKAGE_NAME, context.getPackageName());
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /***
     * 启动HeyTapUser个人信息页面
     */
    static void startHeyTapUserCenterActivity(Context context, String appCode) {
        Intent intent = new Intent();
        // Unlike the other start methods, this one adds no request-source or package extras.
        intent.setAction(XORUtils.encrypt(ACTION_HEYTAP_INFO_PAGE_XOR8, OPUtils.KEY));
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /***
     * 启动个人信息页面/注销页面
     */
    static void startUserCenterActivity(Context context, String appCode) {
        Intent intent = new Intent();
        intent.setAction(XORUtils.encrypt(ACTION_INFO_PAGE_XOR8, OPUtils.KEY));
        intent.putExtra(OPConstants.EXTRA_REQUEST_FROM,"nearme_sdk");
        intent.putExtra(OPConstants.EXTRA_PACKAGE_NAME, context.getPackageName());
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
