package com.heytap.global.community.dto.res.detail;

import io.protostuff.Tag;

/**
 * A game with its review count and score (times ten).
 */
public class GameExpendInfoDto {
    @Tag(1)
    private String pkgName;

    @Tag(2)
    private String appName;

    @Tag(3)
    private String iconUrl;

    @Tag(4)
    private int reviewNum;

    @Tag(5)
    private int point;

    public String getPkgName() {
        return pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getReviewNum() {
        return reviewNum;
    }

    public void setReviewNum(int reviewNum) {
        this.reviewNum = reviewNum;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }
}
