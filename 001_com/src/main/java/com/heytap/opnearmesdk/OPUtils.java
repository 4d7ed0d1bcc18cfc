/*
 * Probes the account app: whether its package is installed and enabled, whether the provider
 * returns a value under the "token" key, and its version code, which is cached after the first
 * successful read.
 */
package com.heytap.opnearmesdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.platform.usercenter.tools.algorithm.XORUtils;

import java.util.Objects;

public class OPUtils {

    /**
     * XOR key used with XORUtils.encrypt for every encoded string in this package.
     */
    final static int KEY = 8;

    /**
     * Version cache separate from OPAccountAgentWrapper.mVersionCode; -1 until a read succeeds.
     */
    private static int mOPVersionCode = -1;

    public static boolean isOPOS(Context context) {
        return isAppInstalled(context, XORUtils.encrypt(OPConstants.ACCOUNT_PACKAGE_NAME_XOR8, KEY));
    }

    /**
     * 判断包名所对应的package是否在包管理器内
     *
     * @param context 上下文
     * @param packageName OP账号包名
     */
    private static boolean isAppInstalled(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        boolean installed;
        try {
            ApplicationInfo appInfo = packageManager.getApplicationInfo(packageName, 0);
            // An installed but disabled app counts as not installed.
            installed = appInfo != null && appInfo.enabled;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    /**
     * 获取OP账号登陆状态
     *
     * @param context 上下文
     * @return 账号是否登陆状态
     */
    public static boolean isOPAccountLogin(Context context, String appCode) {
        Objects.requireNonNull(context, "Please check context, it must not be null");
        // Checks the "token" key through getOPTokenForProvider, whereas
        // OPAccountAgentWrapper.isLogin checks "oplustoken", so the two can disagree.
        return OPAccountProviderHelper.getOPTokenForProvider(context, appCode) != null;
    }

    /**
     * 获取OP账号app版本号
     *
     * @param context 上下文
     */
    public static int getVersionCode(Context context) {
        // A failed lookup leaves -1, so callers get -1 when the app is absent and the lookup is
        // retried next time.
        if (mOPVersionCode < 0) {
            PackageManager pm = context.getPackageManager();
            try {
                int code = pm.getPackageInfo(OPConstants.OP_ACCOUNT_PACKAGE_NAME, 0).versionCode;
                mOPVersionCode = code;
            } catch (Exception e) {
                // Ignore
            }
        }
        return mOPVersionCode;
    }
}
