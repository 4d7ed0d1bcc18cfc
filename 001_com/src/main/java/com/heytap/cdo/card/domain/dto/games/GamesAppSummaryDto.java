package com.heytap.cdo.card.domain.dto.games;

import io.protostuff.Tag;

/**
 * The game that a game card recommends: its package, name, icon, one-line recommendation, and how
 * it is downloaded (the one-link url and its jump type).
 */
public class GamesAppSummaryDto {
    @Tag(1)
    private String pkgName;

    @Tag(2)
    private String appName;

    @Tag(3)
    private String appIcon;

    @Tag(4)
    private String recommendDesc;

    @Tag(5)
    private String onelink;

    @Tag(6)
    private int downloadJumpType;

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

    public String getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(String appIcon) {
        this.appIcon = appIcon;
    }

    public String getRecommendDesc() {
        return recommendDesc;
    }

    public void setRecommendDesc(String recommendDesc) {
        this.recommendDesc = recommendDesc;
    }

    public String getOnelink() {
        return onelink;
    }

    public void setOnelink(String onelink) {
        this.onelink = onelink;
    }

    public int getDownloadJumpType() {
        return downloadJumpType;
    }

    public void setDownloadJumpType(int downloadJumpType) {
        this.downloadJumpType = downloadJumpType;
    }
}
