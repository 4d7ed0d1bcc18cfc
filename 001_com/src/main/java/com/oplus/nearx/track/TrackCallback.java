/*
 * Supplies the crash-time properties, a tag and a per-crash decision whether to record it.
 */
package com.oplus.nearx.track;

import properties.ScreenProperties;

public interface TrackCallback {

    ScreenProperties getConfig();

    String getTag();

    boolean onCrash(Thread thread, Throwable throwable);
}
