package com.heytap.cdo.card.domain.dto.games.resource;

import io.protostuff.Tag;

/**
 * Nested payload of the server responses: a game's welfare activity (its app's name and icon,
 * the activity's title and tag image, how many took part and when it ends).
 */
public class ActivityDto {
    @Tag(1)
    private String appName;

    @Tag(2)
    private String appIcon;

    @Tag(3)
    private String title;

    @Tag(4)
    private String tag;

    @Tag(5)
    private long receiveNums;

    @Tag(6)
    private long endTime;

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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public long getReceiveNums() {
        return receiveNums;
    }

    public void setReceiveNums(long receiveNums) {
        this.receiveNums = receiveNums;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
