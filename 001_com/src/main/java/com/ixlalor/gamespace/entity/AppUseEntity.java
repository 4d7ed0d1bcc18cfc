/*
 * Holds one app's usage summary: its package name, total use time and the list of single use
 * periods. The total is stored exactly as set and is not computed from the list.
 */
package com.ixlalor.gamespace.entity;

import java.util.List;

public class AppUseEntity {
    private String pkgName;//应用包名
    private long useTotalTime;//应用使用总时长
    private List<AppUseOneTimeEntity> appUseOneTimeEntityList;//应用一次使用时段列表

    public AppUseEntity() {
    }

    public String getPkgName() {
        return pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public long getUseTotalTime() {
        return useTotalTime;
    }

    public void setUseTotalTime(long useTotalTime) {
        this.useTotalTime = useTotalTime;
    }

    /**
     * Returns the stored list itself, so changes made by a caller show up in this entity.
     */
    public List<AppUseOneTimeEntity> getAppUseOneTimeEntity() {
        return appUseOneTimeEntityList;
    }

    public void setAppUseOneTimeEntity(List<AppUseOneTimeEntity> appUseOneTimeEntityList) {
        this.appUseOneTimeEntityList = appUseOneTimeEntityList;
    }
}
