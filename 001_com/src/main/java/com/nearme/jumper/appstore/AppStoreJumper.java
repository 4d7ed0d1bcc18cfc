/*
 * Decides whether an app named in a jump URL can be opened, and opens its store page. Both
 * URL-based entry points read a JSON object from the _app_inf_ query parameter and take its alias;
 * resolveStatusFromUri also takes its version. They then pass the result on: resolveStatusFromUri
 * to resolveStatus, which checks installation and version through PackageCompatHelper, and
 * canJumpWithVersion to jumpToApp, which picks a launcher and gives it the version-resolved
 * package.
 */
package com.nearme.jumper.appstore;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import app.compat.PackageCompatHelper;

import org.json.JSONObject;

/**
 * 跳应用市场的详情页
 */
public class AppStoreJumper {

    public static final String APP_INFO_PARAM = "_app_inf_";
    public static final String ALIAS_KEY = "alias";
    public static final String VERSION_KEY = "ver";

    /**
     * 根据包名和版本检查是否可以跳转。 没有包名时，返回空。<br>
     * 有包名，没有安装，返回不可用。<br>
     * 有包名，有安装，但是版本不合适。 返回版本过低。<br>
     * 有包名，有安装， 版本也合适。 返回 可用。
     */
    public static int resolveStatus(Context context, String alias, int version) {
        if (TextUtils.isEmpty(alias)) {
            return AppStoreStatus.STATUS_EMPTY;
        }
        // A positive version requires an installed version that supports it, and an installed but
        // unsupporting app is reported as low version. Zero or a negative version accepts any
        // installed version.
        if (version > 0) {
            if (PackageCompatHelper.supportsVersion(context, alias, version)) {
                return AppStoreStatus.STATUS_OK;
            } else if (PackageCompatHelper.isInstalled(context, alias)) {
                return AppStoreStatus.STATUS_LOW_VERSION;
            } else {
                return AppStoreStatus.STATUS_UNAVAILABLE;
            }

        } else {
            if (PackageCompatHelper.isInstalled(context, alias)) {
                return AppStoreStatus.STATUS_OK;
            } else {
                return AppStoreStatus.STATUS_UNAVAILABLE;
            }
        }
    }

    /**
     * 根据oap跳转的url检查是否可以跳转
     */
    public static int resolveStatusFromUri(Context context, String intentUri) {

        String appInfoStr = "";

        // A quick substring test before parsing; a URL without the parameter is reported as empty.
        if (TextUtils.isEmpty(intentUri) || intentUri.contains(APP_INFO_PARAM) == false) {
            return AppStoreStatus.STATUS_EMPTY;
        }

        String alias = "";
        // Kept when the version field is missing or not a number, so resolveStatus still takes its
        // version-check branch.
        int version = Integer.MAX_VALUE;

        try {

            appInfoStr = Uri.parse(intentUri).getQueryParameter(APP_INFO_PARAM);

            JSONObject appInfoObj = new JSONObject(appInfoStr);
            // A missing parameter, malformed JSON or a missing alias key throws here, and the
            // method returns STATUS_EMPTY below.
            alias = String.valueOf(appInfoObj.get(ALIAS_KEY));
            try {
                version = Integer.valueOf(appInfoObj.get(VERSION_KEY).toString());
            } catch (Throwable t) {
                // 分析版本错误时，默认大于实际应用版本。
            }
        } catch (Throwable e) {
            return AppStoreStatus.STATUS_EMPTY;
        }
        return resolveStatus(context, alias, version);
    }

    /**
     * 从url中解析包名，并跳转到应用市场详情页，解析失败返回false
     */
    public static boolean canJumpWithVersion(Context context, String intentUri, int version) {
        String appInfoStr = "";
        if (TextUtils.isEmpty(intentUri) || intentUri.contains(APP_INFO_PARAM) == false) {
            return false;
        }
        String alias = "";
        try {
            // Unlike resolveStatusFromUri, this takes the version from the caller rather than from
            // the URL.
            appInfoStr = Uri.parse(intentUri).getQueryParameter(APP_INFO_PARAM);
            JSONObject appInfoObj = new JSONObject(appInfoStr);
            alias = String.valueOf(appInfoObj.get(ALIAS_KEY));

        } catch (Throwable e) {
            return false;
        }

        return jumpToApp(context, alias, version);
    }

    public static boolean jumpToApp(Context context, String alias, int version) {
        if (TextUtils.isEmpty(alias)) {
            return false;
        }

        AppLauncher launcher = null;

        // The market launcher is used when the package reported under the "market" key is enabled;
        // otherwise the browser launcher is used.
        if (PackageCompatHelper.isEnabled(context, "market")) {
            launcher = new MarketAppLauncher();
        } else {
            launcher = new BrowserAppLauncher();
        }
        // The launcher receives the package name resolved for this alias and version, not the
        // alias itself.
        String decodedWidgetAliasWithVersion = PackageCompatHelper.resolveVersionPackage(context,
                alias, version);
        return launcher.tryLaunch(context, decodedWidgetAliasWithVersion);
    }
}
