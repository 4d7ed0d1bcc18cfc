package com.heytap.usercenter.accountsdk.helper;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the account SDK's helper (not served by a public registry). No user center app or
 * service is installed here, so their version codes are 0 and no account page opens.
 */
public class AccountHelper {

    public static int getUserCenterVersionCode(Context context) {
        return 0;
    }

    public static int getUCServiceVersionCode(Context context) {
        return 0;
    }

    public static void startBindInfoPage(Context context, UCReqHandler handler, String appCode) {
    }

    public static boolean startModifyAccountNameActivity(Activity activity, String appCode) {
        return false;
    }
}
