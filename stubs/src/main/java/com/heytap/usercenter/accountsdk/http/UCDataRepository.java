package com.heytap.usercenter.accountsdk.http;

import android.content.Context;

import com.heytap.usercenter.accountsdk.model.SignInAccount;

/**
 * Stand-in for the account SDK's account-info request (not served by a public registry). No
 * account server answers here, so the callback gets a signed-out account.
 */
public class UCDataRepository {
    public static void reqAccountInfo(Context context, String token, String country, String appCode,
                                      AccountNameTask.onReqAccountCallback<SignInAccount> callback) {
        if (callback != null) {
            callback.onReqFinish(new SignInAccount());
        }
    }
}
