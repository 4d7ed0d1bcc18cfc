/*
 * Turns a route URL into an Activity launch. openUrl checks that the URL has a scheme, host and
 * path, breaks it into a map with UrlParser, optionally reports a click statistic, then picks a
 * target by the path alone. Three paths are recognised case-insensitively: /main/home,
 * /toolkit/data and /toolkit/moments. Scheme and host are not compared, so any scheme and host
 * with a matching path are routed. handleUri is the UriHandler entry point; it forwards to openUrl
 * without click reporting and passes along the caller's tracking parameters, which only the home
 * route uses.
 */
package com.oplus.games.module.opap;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import card.CardStatInfo;
import app.navigation.NavigatorHolder;
import app.profile.UriHandler;

import com.heytap.games.client.module.statis.page.PageStatHelper;
import com.heytap.games.client.module.statis.page.StatPage;
import com.oplus.games.mygames.ui.data.DataReportActivity;
import com.oplus.games.ui.main.MainGameActivity;
import com.oplus.games.utils.StatReporter;

import java.util.HashMap;
import java.util.Map;

import tracking.ExtraKeys;
import tracking.TrackParamsData;

/**
 * 路由派发器
 */
public class RouteDispatcher implements UriHandler {
    /**
     * Single shared instance returned by getInstance; the class holds no other state, so all
     * routing work is in static methods.
     */
    private final static RouteDispatcher INSTANCE = new RouteDispatcher();


    /**
     * Every parsed entry, including scheme, host and path, becomes an extra on the
     * DataReportActivity intent.
     */
    private static void launchDataReport(Context context, Map<String, Object> intentFullData) {
        Intent intent = buildIntent(intentFullData);
        intent.setClass(context, DataReportActivity.class);
        ActivityStarter.start(context, intent);
    }

    /**
     * The moments screen class is looked up from the navigator on each launch rather than
     * referenced directly.
     */
    private static void launchMoments(Context context, Map<String, Object> intentFullData) {
        Intent intent = buildIntent(intentFullData);
        intent.setClass(context, NavigatorHolder.getNavigator().getMomentsMainClass());
        ActivityStarter.start(context, intent);
    }

    public static RouteDispatcher getInstance() {
        return INSTANCE;
    }

    /**
     * Copies only Integer, Long, String, Boolean, Float and Double values as typed extras; any
     * other type, and null, is dropped without notice. Maps from UrlParser hold String values, so
     * each query parameter arrives as a String extra: ?tab=3 gives getStringExtra("tab") equal to
     * "3", not an int.
     */
    private static Intent buildIntent(Map<String, Object> intentFullData) {
        Intent intent = new Intent();
        if (intentFullData != null && !intentFullData.isEmpty()) {
            for (Map.Entry<String, Object> stringObjectEntry : intentFullData.entrySet()) {
                if (stringObjectEntry.getValue() instanceof Integer) {
                    intent.putExtra(stringObjectEntry.getKey(), (int) stringObjectEntry.getValue());
                } else if (stringObjectEntry.getValue() instanceof Long) {
                    intent.putExtra(stringObjectEntry.getKey(), (long) stringObjectEntry.getValue());
                } else if (stringObjectEntry.getValue() instanceof String) {
                    intent.putExtra(stringObjectEntry.getKey(), (String) stringObjectEntry.getValue());
                } else if (stringObjectEntry.getValue() instanceof Boolean) {
                    intent.putExtra(stringObjectEntry.getKey(), (boolean) stringObjectEntry.getValue());
                } else if (stringObjectEntry.getValue() instanceof Float) {
                    intent.putExtra(stringObjectEntry.getKey(), (float) stringObjectEntry.getValue());
                } else if (stringObjectEntry.getValue() instanceof Double) {
                    intent.putExtra(stringObjectEntry.getKey(), (double) stringObjectEntry.getValue());
                }
            }
        }

        return intent;
    }

    private static StatPage buildPageStat(CardStatInfo cardInfo) {
        Map<String, String> params = new HashMap<>();
        if (cardInfo != null) {
            params.put("pre_card_num", String.valueOf(cardInfo.cardNum));
            params.put("pre_card_code", String.valueOf(cardInfo.cardCode));
            params.put("pre_card_pos", String.valueOf(cardInfo.cardPos));
            if (cardInfo.pageParams != null) {
                params.put("pre_page_num", cardInfo.pageParams.get("page_num"));
            }
            if (cardInfo.statMap != null) {
                params.putAll(cardInfo.statMap);
            }
        }
        return new StatPage(cardInfo == null ? null : params.get("stat_page_key"), params);
    }


    /**
     * Opens without a card and without reporting a click.
     */
    public static void open(Context appContext, String url) {
        openUrl(appContext, url, null, false, null);
    }

    /**
     * Reports a click with the card's statistics before routing; the boolean result of openUrl is
     * discarded.
     */
    public static void open(Context appContext, String url, CardStatInfo cardInfo) {
        openUrl(appContext, url, cardInfo, true, null);
    }

    /**
     * Returns true only when one of the three known paths is launched. An empty or incomplete URL,
     * an unknown path or any exception returns false.
     */
    public static boolean openUrl(Context appContext, String url, CardStatInfo cardInfo, boolean report_click, Map<String, String> extraSubParam) {
        if (!TextUtils.isEmpty(url)) {
            try {
                Uri uri = Uri.parse(url);
                final Map<String, Object> intentFullData = UrlParser.parse(url);
                // Read before validation; an unparseable URL leaves the map empty, and this is
                // then an empty string.
                final String intentUri = UriParams.wrap(intentFullData).getPath();
                if (uri == null || TextUtils.isEmpty(uri.getScheme())
                        || TextUtils.isEmpty(uri.getHost()) || TextUtils.isEmpty(uri.getPath())) {
                    return false;
                }
                // Reporting happens before the path match, so a well-formed URL with an unknown
                // path is still counted as a click.
                if (report_click) {
                    reportClick(url, cardInfo);
                }
                if ("/main/home".equalsIgnoreCase(intentUri)) {
                    launchMainGame(appContext, intentFullData, extraSubParam);
                    return true;
                } else if ("/toolkit/data".equalsIgnoreCase(intentUri)) {
                    launchDataReport(appContext, intentFullData);
                    return true;
                } else if ("/toolkit/moments".equalsIgnoreCase(intentUri)) {
                    launchMoments(appContext, intentFullData);
                    return true;
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Without a card, the event is sent with an empty parameter map and a null page key. With a
     * card, the fixed card fields are written first, then pageParams, then statMap, so a later map
     * overrides an earlier key of the same name. stat_page_key is read from the merged result.
     */
    private static void reportClick(String url, CardStatInfo cardInfo) {
        Map<String, String> params2 = new HashMap<>();
        if (cardInfo != null) {
            params2.put("url", url);
            params2.put("card_code", String.valueOf(cardInfo.cardCode));
            params2.put("card_num", String.valueOf(cardInfo.cardNum));
            params2.put("card_pos", String.valueOf(cardInfo.cardPos));
            params2.put("click_type", String.valueOf(cardInfo.clickType));
            params2.put("click_pos", String.valueOf(cardInfo.cardPos));
            if (cardInfo.pageParams != null) {
                params2.putAll(cardInfo.pageParams);
            }
            if (cardInfo.statMap != null) {
                params2.putAll(cardInfo.statMap);
            }
        }
        StatPage statPage = new StatPage(cardInfo == null ? null : params2.get("stat_page_key"), params2);
        StatReporter.getInstance().onEvent("10_1002", "10_1002_001", PageStatHelper.getActionParams(statPage));
    }

    /**
     * index and viewId arrive as query strings. Each is parsed to an int, and Integer.MIN_VALUE
     * marks a value that is absent or unparseable so its extra is omitted. For ?index=2&viewId=x
     * the intent gets index 2 and no viewId.
     */
    private static void launchMainGame(Context context, Map<String, Object> intentFullData, Map<String, String> trackParams) {
        final String indexStr = (String) intentFullData.get("index");
        final String viewIdStr = (String) intentFullData.get("viewId");
        int index = Integer.MIN_VALUE;
        int viewId = Integer.MIN_VALUE;
        if (indexStr != null) {
            try {
                index = Integer.parseInt(indexStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (viewIdStr != null) {
            try {
                viewId = Integer.parseInt(viewIdStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Intent intent = new Intent();
        // Adds data_source=2 into the caller's own map before wrapping it, so the caller sees that
        // entry afterwards.
        if (trackParams != null) {
            trackParams.put("data_source", "2");
            intent.putExtra(ExtraKeys.INSTANCE.trackParamsKey(), new TrackParamsData(trackParams));
        }
        if (index != Integer.MIN_VALUE) {
            intent.putExtra("index", index);
        }
        if (viewId != Integer.MIN_VALUE) {
            intent.putExtra("viewId", viewId);
        }
        intent.setClass(context, MainGameActivity.class);
        // SINGLE_TOP with CLEAR_TOP brings an existing MainGameActivity forward and clears
        // activities above it, instead of stacking a new copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        ActivityStarter.start(context, intent);
    }


    @Override
    public boolean handleUri(@NonNull Context context, @NonNull String url, @Nullable Map<String, String> trackParams) {
        return openUrl(context, url, null, false, trackParams);
    }
}
