/*
 * Opens app-store pages for a package through ACTION_VIEW intents, choosing between a vendor
 * market app, Google Play, or a OneLink URL that is resolved first. jumpToMarket is the entry
 * point. For a OneLink jump the store is opened, and the "10_1010" event recorded, later inside
 * handleOneLinkResult. Every other branch opens a store and records the same event at the end of
 * jumpToMarket, with jump_type, jump_url and parse_suc showing how the jump was made. Each open
 * method returns silently on a null context or an empty argument, and catches exceptions thrown by
 * startActivity.
 */
package com.oplus.games.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.oplus.common.entity.NetworkStatus;
import com.oplus.games.core.utils.AppInfoUtils;
import com.oplus.games.core.utils.OneLinkJumper;
import com.oplus.games.explore.impl.ExploreStatistics;

import log.Logger;

import java.util.HashMap;

public class GameJumper {
    private static final String TAG = "JumpToMarketUtils";

    /**
     * Prefix that separates market: URLs from OneLink and web URLs.
     */
    private static String MARKET_SCHEME = "market:";

    private static String GP_URL_PREFIX = "https://play.google.com/store/apps/details?id=";

    public static void openMarketDetails(Context context, String pkg) {
        if (context == null || TextUtils.isEmpty(pkg)) return;
        Uri uri = Uri.parse("market://details?id=" + pkg);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The two SDK checks never overlap and cover every level, so exactly one package is looked up:
     * the first on Q and later, the second on P and earlier.
     */
    public static boolean isLocalMarketInstalled(Context context) {
        boolean isMarketInstalled = false;
        if (context == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            isMarketInstalled = AppInfoUtils.isAppExist(context, "com.heytap.market");
        }
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            isMarketInstalled = AppInfoUtils.isAppExist(context, "com.oppo.market");
        }
        return isMarketInstalled;
    }

    /**
     * 跳转到商店
     *
     * @param url      请求到的url,可能为onelink，也可能是gp或market的url
     * @param jumpType 1  one link跳转
     *                 2  deep link跳转
     *                 3 market跳转
     *                 0 其他跳转
     */
    public static void jumpToMarket(Context context, String url, int jumpType, String pkg,HashMap<String,String> trackParams) {
        // The copy keeps the caller's map untouched. A null trackParams makes the HashMap copy
        // constructor throw.
        HashMap<String ,String> pageTrack = new HashMap<>(trackParams);
        if (!TextUtils.isEmpty(url) && !url.startsWith(MARKET_SCHEME) && jumpType == 1) {
            // pageTrack is captured and filled in later, when the OneLink lookup calls back.
            OneLinkJumper.getInstance().openMarketDetail(url, (redirectUrl, pkgName) -> {
                handleOneLinkResult(context, pageTrack, pkg, url, redirectUrl, pkgName);
            });
        } else if (!TextUtils.isEmpty(url) && url.startsWith(MARKET_SCHEME) && jumpType == 2) {
            //如果存在直接跳转本地market推广市场，否则跳转google play
            Logger.log(TAG, "go to local market");
            // This branch is reached only for a market: URL with jumpType 2. Without a local
            // market app it opens Google Play for pkg and ignores the URL.
            if (isLocalMarketInstalled(context)) {
                openLocalMarket(context, url);
                pageTrack.put("jump_type", "market");
            } else {
                Logger.log(TAG, " no local market jump to gp");
                openGooglePlay(context, pkg);
                pageTrack.put("jump_type", "deep");
            }
            pageTrack.put("jump_url", url);
            pageTrack.put("parse_suc","");
        }else if (jumpType ==3) {
            openMarketDetails(context, pkg);
            pageTrack.put("jump_type", "");
            pageTrack.put("jump_url", url);
            pageTrack.put("parse_suc", "");
        } else {
            // This branch catches every other case: type 0, type 2 with a non-market URL, any
            // other value, and type 1 with an empty or market: URL.
            Logger.log(TAG, "no onelink or market url,go to gp");
            openGooglePlay(context, pkg);
            pageTrack.put("jump_type", "deep");
            pageTrack.put("jump_url", url);
            pageTrack.put("parse_suc","");
        }
        // Type 1 returns here without recording. A real OneLink jump records in
        // handleOneLinkResult, but a type 1 call that fell into the last branch records nothing.
        if (jumpType == 1) {
            return;
        }
        // getValue() is used without a null check, so the network status LiveData must already
        // hold a value. Wi-Fi gives "1", anything else "0".
        String networkType = NetworkStatus.Companion.getLiveData().getValue().isWifi() ? "1" : "0";
        pageTrack.put("pkg_name", pkg);
        pageTrack.put("network_type", networkType);
        pageTrack.put("_source_stat_", "");
        ExploreStatistics.EventRecorder.record("10_1010", "10_1010_001", pageTrack);
    }

    @SuppressLint("WrongConstant")
    public static void openGooglePlay(Context context, String pkg) {
        if (context == null || TextUtils.isEmpty(pkg)) return;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(GP_URL_PREFIX + pkg));
        intent.addFlags(256);
        // Limited to the Play Store app. If it is missing, startActivity throws, the exception is
        // caught, and nothing opens.
        intent.setPackage("com.android.vending");
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @SuppressLint("WrongConstant")
    public static void openPlayStoreUrl(Context context, String pkgAndParam) {
        if (context == null || TextUtils.isEmpty(pkgAndParam)) return;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(256);
        intent.setData(Uri.parse(pkgAndParam));
        intent.setPackage("com.android.vending");
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void openLocalMarket(Context context, String pkgAndParam) {
        if (context == null || TextUtils.isEmpty(pkgAndParam)) return;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(pkgAndParam));
        // Uses the same SDK split as isLocalMarketInstalled, so the intent targets the app that
        // check looked for.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            intent.setPackage("com.heytap.market");
        }
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            intent.setPackage("com.oppo.market");
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.log(TAG, "msg:" + e.getMessage());
        }
    }

    /**
     * An empty redirect URL or package name falls back to Google Play with parse_suc "1". A
     * resolved redirect opens that URL in Play with parse_suc "0" and records redirectUrl as
     * jump_url.
     */
    private static void handleOneLinkResult(Context context, HashMap map, String pkg, String url, String redirectUrl, String pkgName) {
        if (TextUtils.isEmpty(redirectUrl) || TextUtils.isEmpty(pkgName)) {
            Log.d(TAG, "oneLinkUrl fail");
            openGooglePlay(context, pkg);
            map.put("jump_type", "deep");
            map.put("jump_url", url);
            map.put("parse_suc", "1");
        } else {
            Logger.log(TAG, "redirectUrl=" + redirectUrl + "--pkgName=" + pkgName);
            openPlayStoreUrl(context, redirectUrl);
            map.put("jump_type", "one");
            map.put("jump_url", redirectUrl);
            map.put("parse_suc", "0");
        }
        String networkType = NetworkStatus.Companion.getLiveData().getValue().isWifi() ? "1" : "0";
        map.put("pkg_name", pkg);
        map.put("network_type", networkType);
        map.put("_source_stat_", "");
        ExploreStatistics.EventRecorder.record("10_1010", "10_1010_001", map);
    }
}
