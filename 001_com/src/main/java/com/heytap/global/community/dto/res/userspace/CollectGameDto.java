package com.heytap.global.community.dto.res.userspace;

import io.protostuff.Tag;

/**
 * A game the user collected, with its rating.
 */
public class CollectGameDto {
    @Tag(1)
    private String appName;

    @Tag(2)
    private String icon;

    @Tag(3)
    private Integer point;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public Integer getPoint() {
        return point;
    }

    public void setPoint(Integer point) {
        this.point = point;
    }
}
