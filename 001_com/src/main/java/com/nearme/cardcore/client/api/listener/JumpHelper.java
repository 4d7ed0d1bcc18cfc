package com.nearme.cardcore.client.api.listener;

import android.content.Context;

import platform.stat.event.api.base.core.data.StatParams;

/**
 * Opens the page that a card's link names; the host of the cards hands it in.
 */
public interface JumpHelper {

    void jump(Context context, String url, boolean forResult, StatParams statParams);
}
