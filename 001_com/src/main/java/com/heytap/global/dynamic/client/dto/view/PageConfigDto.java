/*
 * Holds per-page display settings: an int type, two switches and a background image address, all
 * exposed through plain accessors.
 */
package com.heytap.global.dynamic.client.dto.view;

import io.protostuff.Tag;

/**
 * 页面配置信息
 */
public class PageConfigDto {

    /** 页面类型 */
    @Tag(1)
    private int type;

    /**
     * 是否支持下拉刷新，默认false
     */
    @Tag(2)
    private boolean refreshEnable;

    /**
     * 是否支持缓存，默认false
     */
    @Tag(3)
    private boolean cacheEnable;

    /** 背景图地址 */
    @Tag(4)
    private String bgUrl;

    public String getBgUrl() {
        return bgUrl;
    }

    public int getType() {
        return type;
    }

    /**
     * Both flags are primitive booleans, so Java's default of false gives the documented default
     * without any initialiser.
     */
    public boolean isCacheEnable() {
        return cacheEnable;
    }

    public boolean isRefreshEnable() {
        return refreshEnable;
    }

    public void setBgUrl(String bgUrl) {
        this.bgUrl = bgUrl;
    }

    public void setCacheEnable(boolean cacheEnable) {
        this.cacheEnable = cacheEnable;
    }

    public void setRefreshEnable(boolean refreshEnable) {
        this.refreshEnable = refreshEnable;
    }

    public void setType(int type) {
        this.type = type;
    }
}
