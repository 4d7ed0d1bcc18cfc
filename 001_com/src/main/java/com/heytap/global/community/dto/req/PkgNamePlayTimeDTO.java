/*
 * Pairs a package name with its accumulated play time; validation requires both, with playTime at
 * least 1.
 */
package com.heytap.global.community.dto.req;

import io.protostuff.Tag;

import javax.validation.constraints.NotNull;

import javax.validation.constraints.Min;

public class PkgNamePlayTimeDTO {

    @Tag(1)
    @NotNull
    private String pkgName;

    @Tag(2)
    @Min(1)
    @NotNull
    private Long playTime; // 累计游戏时间

    public String getPkgName() {
        return pkgName;
    }

    public Long getPlayTime() {
        return playTime;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public void setPlayTime(Long playTime) {
        this.playTime = playTime;
    }

    @Override
    public String toString() {
        return "PkgNamePlayTimeDTO{" +
                "pkgName='" + pkgName + '\''+
                "playTime" + playTime + '\''+
                '}';
    }
}
