/*
 * Reads account data from the account app through ContentResolver.call on a provider URI decoded
 * with XORUtils.encrypt. Each method sends the caller's package under EXTRA_PACKAGE_NAME and picks
 * a provider method name. Any exception or missing reply bundle becomes null, which callers read
 * as logged out or unavailable.
 */
package com.heytap.opnearmesdk;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.heytap.usercenter.accountsdk.AccountResult;
import com.platform.usercenter.tools.algorithm.XORUtils;

/**
 * ContentProvider工具类
 */
class OPAccountProviderHelper {

    /**
     * Encoded forms; they are decoded with XORUtils.encrypt and OPUtils.KEY on every call.
     */
    final static private String ACCOUNT_PROVIDER_URL_XOR8 = "";
    final static private String PROVIDER_METHOD_GET_OP_TOKEN_XOR8 = "";

    /**
     * 获取OP账号Token
     *
     * @param context 上下文
     */
    static String getTokenForProvider(Context context, String appCode) {
        Bundle extras = new Bundle();
        extras.putString(OPConstants.EXTRA_PACKAGE_NAME, context.getPackageName());
        Bundle b = null;
        // Every exception, such as a missing provider or denied access, is swallowed, so failure
        // looks the same as no account.
        try {
            b = context.getContentResolver().call(Uri.parse(XORUtils.encrypt(ACCOUNT_PROVIDER_URL_XOR8, OPUtils.KEY)),
                    "get_account_o_token", "", extras);
        } catch (Exception exception) {
            // Ignore
        }
        if (b == null) {
            return null;
        }
        // Reads the "oplustoken" key; an empty token is returned as null, so callers only need a
        // null check.
        String token = b.getString(OPConstants.USER_DATA_OPLUS_TOKEN, null);
        if (TextUtils.isEmpty(token)) {
            return null;
        }
        return token;
    }

    /**
     * 获取OP账号用户名
     *
     * @param context 上下文
     */
    static String getNameForProvider(Context context, String appCode) {
        Bundle extras = new Bundle();
        extras.putString(OPConstants.EXTRA_PACKAGE_NAME, context.getPackageName());
        Bundle b = null;
        try {
            b = context.getContentResolver().call(Uri.parse(XORUtils.encrypt(ACCOUNT_PROVIDER_URL_XOR8, OPUtils.KEY)),
                    "get_user_name", "", extras);
        } catch (Exception exception) {
            // Ignore
        }
        if (b == null) {
            return null;
        }
        // Unlike the token methods, an empty name is returned as it is rather than turned into
        // null.
        return b.getString(OPConstants.USER_DATA_USERNAME, null);
    }

    /**
     * 获取HeyTap账号用户名
     *
     * @param context 上下文
     */
    static String getHeyTapUserNameForProvider(Context context, String appCode) {
        Bundle extras = new Bundle();
        extras.putString(OPConstants.EXTRA_PACKAGE_NAME, context.getPackageName());
        Bundle b = null;
        try {
            b = context.getContentResolver().call(Uri.parse(XORUtils.encrypt(ACCOUNT_PROVIDER_URL_XOR8, OPUtils.KEY)),
                    "get_heytap_user_name", "", extras);
        } catch (Exception exception) {
            // Ignore
        }
        if (b == null) {
            return null;
        }
        return b.getString(OPConstants.USER_DATA_USERNAME, null);
    }

    /**
     * 获取OP账号OPToken
     *
     * @param context 上下文
     */
    static String getOPTokenForProvider(Context context, String appCode) {
        Bundle extras = new Bundle();
        extras.putString(OPConstants.EXTRA_PACKAGE_NAME, context.getPackageName());
        Bundle b = null;
        try {
            // Here the provider method name is also stored encoded and decoded per call.
            b = context.getContentResolver().call(Uri.parse(XORUtils.encrypt(ACCOUNT_PROVIDER_URL_XOR8, OPUtils.KEY)),
                    XORUtils.encrypt(PROVIDER_METHOD_GET_OP_TOKEN_XOR8, OPUtils.KEY), "", extras);
        } catch (Exception exception) {
            // Ignore
        }
        if (b == null) {
            return null;
        }
        // Reads the "token" key rather than "oplustoken"; OPUtils.isOPAccountLogin relies on this
        // value.
        String token = b.getString(OPConstants.USER_DATA_OP_TOKEN, null);
        if (TextUtils.isEmpty(token)) {
            return null;
        }
        return token;
    }

    static AccountResult getAccountResult(Context context, String appCode) {
        Bundle extras = new Bundle();
        extras.putString(OPConstants.EXTRA_PACKAGE_NAME, context.getPackageName());
        AccountResult accountResult = new AccountResult();
        Bundle b = null;
        try {
            b = context.getContentResolver().call(Uri.parse(XORUtils.encrypt(ACCOUNT_PROVIDER_URL_XOR8, OPUtils.KEY)),
                    "get_account_info", "", extras);
        } catch (Exception exception) {
            // Ignore
        }
        // On failure this returns null, not the result allocated above.
        if (b == null) {
            return null;
        }
        accountResult = new AccountResult();
        accountResult.setNeedBind(false);
        accountResult.setNameModified(false);
        // The same username fills both current and old name; bind and rename flags are false and
        // the code is 30001001.
        accountResult.setAccountName(b.getString(OPConstants.USER_DATA_USERNAME));
        accountResult.setOldUserName(b.getString(OPConstants.USER_DATA_USERNAME));
        accountResult.setCanJump2Bind(false);
        accountResult.setResultCode(30001001);
        accountResult.setResultMsg("success");
        return accountResult;
    }
}
