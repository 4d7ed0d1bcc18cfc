/*
 * Describes one app: package name, app name and icon, a resource block with background image URL,
 * icon URL, point value and title, and three action-parameter strings, all under protostuff tags
 * 201 to 210. Accessors only store and return values with no checks, so empty or null strings pass
 * through unchanged. toString quotes every string field and leaves resourcePoint bare.
 */
package com.heytap.cdo.card.domain.dto.games.resource;

import com.heytap.cdo.card.domain.dto.AbstractResourceDto;

import io.protostuff.Tag;

public class GamesAppDetailDto extends AbstractResourceDto {

    /**
     * Protostuff numbers inherited AbstractResourceDto fields in the same space, so tags 201 to
     * 210 must not coincide with any tag the parent declares.
     */
    @Tag(201)
    private String pkgName;

    @Tag(202)
    private String appName;

    @Tag(203)
    private String appIcon;

    @Tag(204)
    private String resourceBgImageUrl;

    @Tag(205)
    private String resourceIconUrl;

    /**
     * resourcePoint is the only numeric field; when never set it reads as 0, the same as an
     * explicit 0, since the field is a primitive int.
     */
    @Tag(206)
    private int resourcePoint;

    @Tag(207)
    private String resourceTitle;

    /**
     * The three ActionParam strings are opaque here: nothing in this class parses, checks or
     * builds them.
     */
    @Tag(208)
    private String latestPageActionParam;

    @Tag(209)
    private String gameDetailActionParam;

    @Tag(210)
    private String reviewDetailActionParam;

    public String getAppIcon() {
        return this.appIcon;
    }

    public String getAppName() {
        return this.appName;
    }

    public String getGameDetailActionParam() {
        return this.gameDetailActionParam;
    }

    public String getLatestPageActionParam() {
        return this.latestPageActionParam;
    }

    public String getPkgName() {
        return this.pkgName;
    }

    public String getResourceBgImageUrl() {
        return this.resourceBgImageUrl;
    }

    public String getResourceIconUrl() {
        return this.resourceIconUrl;
    }

    public int getResourcePoint() {
        return this.resourcePoint;
    }

    public String getResourceTitle() {
        return this.resourceTitle;
    }

    public String getReviewDetailActionParam() {
        return this.reviewDetailActionParam;
    }

    public void setAppIcon(String appIcon) {
        this.appIcon = appIcon;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setGameDetailActionParam(String gameDetailActionParam) {
        this.gameDetailActionParam = gameDetailActionParam;
    }

    public void setLatestPageActionParam(String latestPageActionParam) {
        this.latestPageActionParam = latestPageActionParam;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public void setResourceBgImageUrl(String resourceBgImageUrl) {
        this.resourceBgImageUrl = resourceBgImageUrl;
    }

    public void setResourceIconUrl(String resourceIconUrl) {
        this.resourceIconUrl = resourceIconUrl;
    }

    public void setResourcePoint(int resourcePoint) {
        this.resourcePoint = resourcePoint;
    }

    public void setResourceTitle(String resourceTitle) {
        this.resourceTitle = resourceTitle;
    }

    public void setReviewDetailActionParam(String reviewDetailActionParam) {
        this.reviewDetailActionParam = reviewDetailActionParam;
    }

    @Override
    public String toString() {
        // A null string field prints as 'null' inside quotes, e.g. pkgName='null', so the quotes
        // alone do not show whether a value was set.
        StringBuilder sb = new StringBuilder("GamesAppDetailDto{pkgName='");
        sb.append(this.pkgName);
        sb.append('\'');
        sb.append(", appName='");
        sb.append(this.appName);
        sb.append('\'');
        sb.append(", appIcon='");
        sb.append(this.appIcon);
        sb.append('\'');
        sb.append(", resourceBgImageUrl='");
        sb.append(this.resourceBgImageUrl);
        sb.append('\'');
        sb.append(", resourceIconUrl='");
        sb.append(this.resourceIconUrl);
        sb.append('\'');
        // resourcePoint is appended without quotes as an int, e.g. resourcePoint=5.
        sb.append(", resourcePoint=");
        sb.append(this.resourcePoint);
        sb.append(", resourceTitle='");
        sb.append(this.resourceTitle);
        sb.append('\'');
        sb.append(", latestPageActionParam='");
        sb.append(this.latestPageActionParam);
        sb.append('\'');
        sb.append(", gameDetailActionParam='");
        sb.append(this.gameDetailActionParam);
        sb.append('\'');
        // The last field closes its quote before the brace, giving output that ends in
        // reviewDetailActionParam='x'}.
        sb.append(", reviewDetailActionParam='");
        sb.append(this.reviewDetailActionParam);
        sb.append('\'');
        sb.append('}');
        return sb.toString();
    }
}
