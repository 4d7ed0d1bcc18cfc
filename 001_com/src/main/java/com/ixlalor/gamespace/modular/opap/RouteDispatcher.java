/*
 * Turns route URI strings into explicit activity launches. route parses the string as an Android
 * Uri, to require a scheme, host and path. It also passes the string to ExposureChecker.parseUri,
 * whose map supplies the "path" value and the parameters. That path selects one of three targets:
 * the main game screen, data report or moments. Each dispatcher builds an Intent and hands it to
 * ExposureMapper.startActivity. open, openWithCallback and handleUri all delegate to route, which
 * catches any failure and returns false for unmatched or malformed input.
 */
package com.ixlalor.gamespace.modular.opap;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import callback.RouteCallback;
import app.profile.UriHandler;

import com.ixlalor.gamespace.ui.data.DataReportActivity;
import com.ixlalor.gamespace.ui.moments.MomentsMainActivity;
import com.oplus.games.ui.main.MainGameActivity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Map;

public class RouteDispatcher implements UriHandler {

    /**
     * Created eagerly and returned by getInstance for use as a UriHandler; the routing methods
     * themselves are static.
     */
    private static final RouteDispatcher INSTANCE = new RouteDispatcher();

    private static void dispatchDataReport(Context c, Map<String, Object> params) {
        Intent in = buildIntent(params);
        in.setClass(c, DataReportActivity.class);

        ExposureMapper.startActivity(c, in);
    }

    private static void dispatchMoments(Context c, Map<String, Object> params) {
        Intent in = buildIntent(params);
        in.setClass(c, MomentsMainActivity.class);
        ExposureMapper.startActivity(c, in);
    }

    public static RouteDispatcher getInstance() {
        return INSTANCE;
    }

    /**
     * Copies only Integer, Long, String, Boolean, Float and Double values into extras under the
     * same key; other types and nulls are dropped without notice. A null or empty map gives an
     * Intent with no extras.
     */
    private static Intent buildIntent(Map<String, Object> params) {
        Intent in = new Intent();
        if (params != null && (!params.isEmpty())) {
            Object val;
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                val = entry.getValue();
                if (val instanceof Integer) {
                    in.putExtra(entry.getKey(), ((Integer) val).intValue());
                } else if (val instanceof Long) {
                    in.putExtra(entry.getKey(), ((Long) val).longValue());
                } else if (val instanceof String) {
                    in.putExtra(entry.getKey(), (String) val);
                } else if (val instanceof Boolean) {
                    in.putExtra(entry.getKey(), ((Boolean) val).booleanValue());
                } else if (val instanceof Float) {
                    in.putExtra(entry.getKey(), ((Float) val).floatValue());
                } else if (val instanceof Double) {
                    in.putExtra(entry.getKey(), ((Double) val).doubleValue());
                }
            }
        }
        return in;
    }

    public static void open(Context c, String uri) {
        route(c, uri, null, false);
    }

    public static void openWithCallback(Context c, String uri, RouteCallback callback) {
        route(c, uri, callback, true);
    }

    /**
     * Returns true only when the path matched one of the three routes and dispatching returned
     * normally. A null map from parseUri or a non-String "path" throws here, and the catch turns
     * that into false.
     */
    public static boolean route(Context c, String uri, RouteCallback callback, boolean hasCallback) {
        Uri v_uri;
        Map<String, Object> params;
        String path;
        try {
            if (!TextUtils.isEmpty(uri)) {
                v_uri = Uri.parse(uri);
                params = ExposureChecker.parseUri(uri);
                path = (String) params.get("path");
                if (v_uri != null) {
                    // All three parts must be non-empty, so a URI without a path segment returns
                    // false before any path comparison.
                    if (!(TextUtils.isEmpty(v_uri.getScheme()) ||
                            TextUtils.isEmpty(v_uri.getHost()) ||
                            TextUtils.isEmpty(v_uri.getPath()))) {
                        // Matching ignores case, so "/MAIN/HOME" also opens the main game screen.
                        if (RouteConstants.mainHomePath.equalsIgnoreCase(path)) {
                            dispatchMainGame(c, params);
                            return true;
                        } else if (RouteConstants.toolkitDataPath.equalsIgnoreCase(path)) {
                            dispatchDataReport(c, params);
                            return true;
                        } else if (RouteConstants.toolkitMomentsPath.equalsIgnoreCase(path)) {
                            dispatchMoments(c, params);
                            return true;
                        }
                    }
                }
            }
        } catch (Throwable t) {
            // Any failure, whether from parsing or from starting the activity, is only printed and
            // reported as false.
            t.printStackTrace();
        }
        return false;
    }

    private static void dispatchMainGame(Context c, Map<String, Object> params) {
        // Assumes "index" is stored as a String; any other type throws ClassCastException outside
        // the try below, and route's catch absorbs it.
        String indexVal = (String) params.get("index");
        // MIN_VALUE marks that no index was given. A missing or non-numeric value leaves it there
        // and no extra is put, e.g. "2" gives extra index=2 while "abc" is printed and skipped.
        int index = Integer.MIN_VALUE;
        try {
            if (indexVal != null) {
                index = Integer.parseInt(indexVal);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Unlike the other two targets, only the index is forwarded; no other parameter is copied.
        Intent in = new Intent();
        if (index != Integer.MIN_VALUE) {
            in.putExtra("index", index);
        }
        in.setClass(c, MainGameActivity.class);
        // SINGLE_TOP with CLEAR_TOP reuses an existing MainGameActivity in the task and finishes
        // the activities above it, rather than stacking a new copy.
        in.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        ExposureMapper.startActivity(c, in);
    }

    @Override
    public boolean handleUri(@NotNull Context context, @NotNull String uri, @Nullable Map<String, String> params) {
        return route(context, uri, null, false);
    }
}
