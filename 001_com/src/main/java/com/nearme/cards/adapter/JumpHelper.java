package com.nearme.cards.adapter;

import android.content.Context;

import com.oplus.games.module.opap.RouteDispatcher;

import java.util.Map;

/**
 * Opens the page that a card's link names, through the app's router.
 */
public final class JumpHelper {
    private JumpHelper() {
    }

    /**
     * Returns whether a page was opened; extraParams go with the page's tracking params.
     */
    public static boolean jump(Context context, String url, Map<String, String> extraParams) {
        return RouteDispatcher.openUrl(context, url, null, false, extraParams);
    }
}
