package com.heytap.iis.games.tool.box.dto;

import io.protostuff.Tag;

/**
 * One game the tool box recommends beside the game being played.
 */
public class ToolBoxRecommendGameDto {
    @Tag(1)
    private String name;
    @Tag(2)
    private String recommendPkgName;
    @Tag(3)
    private String pkgIcon;
    @Tag(4)
    private long updateTime;

    public String getName() {
        return name;
    }

    public String getRecommendPkgName() {
        return recommendPkgName;
    }

    public String getPkgIcon() {
        return pkgIcon;
    }

    public long getUpdateTime() {
        return updateTime;
    }
}
