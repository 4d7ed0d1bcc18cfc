package com.nearme.cardlib.biz.booking.listener;

import com.nearme.cardlib.model.AppItemInfo;

/**
 * Told when the download state of a booked app changes.
 */
public interface DownloadListener {

    void onStatusChanged(String pkgName, AppItemInfo info);
}
