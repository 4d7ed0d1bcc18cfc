/*
 * Base for a scheduled exposure, carrying the page to report, its creation time, the delay before
 * ExposureManager processes it, and the configs from getResources.
 */
package com.heytap.games.client.module.statis.exposure;

import app.exposure.ExposureConfig;

import java.util.List;

public abstract class ExposureEvent{

    public ExposureEvent(String pageKey) {
        this.pageKey = pageKey;
        this.timestamp = System.currentTimeMillis();
    }

    public ExposureEvent(String pageKey, long delay) {
        this(pageKey);
        this.delay = delay;
    }

    public String pageKey; // 页面标识，同一页面的曝光按此合并
    public long timestamp;
    public long delay = DEFAULT_DELAY;
    public static final long DEFAULT_DELAY = 1000;

    public abstract List<ExposureConfig> getResources();
}
