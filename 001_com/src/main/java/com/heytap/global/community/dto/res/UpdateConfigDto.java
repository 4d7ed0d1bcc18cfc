/*
 * Describes an app update setting for a package and region: whether to force it, the popup style,
 * two download targets, a check interval, a description and a version. All eleven are protostuff
 * fields tagged 1 to 11. Accessors only read and write fields, and toString prints all eleven. The
 * getter placed among the field declarations has no effect on serialization, because protostuff
 * goes by tag numbers.
 */
package com.heytap.global.community.dto.res;

import io.protostuff.Tag;

/**
 * forceUpdate is set to 0 explicitly, and the other ints and longs default to 0. An unset
 * gapSeconds or deliveryId therefore reads as 0 rather than as absent.
 */
public class UpdateConfigDto {

    /**
     * 是否强制更新.
     */
    @Tag(1)
    private int forceUpdate = 0;

    /**
     * 更新弹窗形式.
     */
    @Tag(2)
    private int popupStyle;

    /**
     * 创建时间.
     */
    @Tag(3)
    private long createTime;

    /**
     * 包名.
     */
    @Tag(4)
    private String pkgName;

    /**
     * 下载链接.
     */
    @Tag(5)
    private String jumpUrlGp;

    /**
     * Second download target next to jumpUrlGp. The class never picks between the two, so a caller
     * decides which one to use.
     */
    @Tag(6)
    private String jumpUrlStore;

    /**
     * 投放信息ID.
     */
    @Tag(7)
    private long deliveryId;

    /**
     * 区域.
     */
    @Tag(8)
    private String region;


    /**
     * Sits among the field declarations, above gapSeconds, yet reads appUpdateDesc declared
     * further down. Java fields are visible throughout the class regardless of declaration order.
     */
    public String getAppUpdateDesc() {
        return appUpdateDesc;
    }

    /**
     * 多长时间执行一次检测.
     */
    @Tag(9)
    private int gapSeconds;

    /**
     * 更新描述.
     */
    @Tag(10)
    private String appUpdateDesc;

    /**
     * 版本.
     */
    @Tag(11)
    private String version;

    public long getCreateTime() {
        return createTime;
    }

    public long getDeliveryId() {
        return deliveryId;
    }

    public int getForceUpdate() {
        return forceUpdate;
    }

    public int getGapSeconds() {
        return gapSeconds;
    }

    public String getJumpUrlGp() {
        return jumpUrlGp;
    }

    public String getJumpUrlStore() {
        return jumpUrlStore;
    }

    public String getPkgName() {
        return pkgName;
    }

    public int getPopupStyle() {
        return popupStyle;
    }

    public String getRegion() {
        return region;
    }

    public String getVersion() {
        return version;
    }

    public void setAppUpdateDesc(String appUpdateDesc) {
        this.appUpdateDesc = appUpdateDesc;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDeliveryId(long deliveryId) {
        this.deliveryId = deliveryId;
    }

    /**
     * Accepts any int with no range check, overwriting the initial 0.
     */
    public void setForceUpdate(int forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public void setGapSeconds(int gapSeconds) {
        this.gapSeconds = gapSeconds;
    }

    public void setJumpUrlGp(String jumpUrlGp) {
        this.jumpUrlGp = jumpUrlGp;
    }

    public void setJumpUrlStore(String jumpUrlStore) {
        this.jumpUrlStore = jumpUrlStore;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public void setPopupStyle(int popupStyle) {
        this.popupStyle = popupStyle;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public String toString() {
        return "UpdateConfigDto{" +
                "forceUpdate=" + forceUpdate +
                ", popupStyle=" + popupStyle +
                ", createTime=" + createTime +
                ", pkgName='" + pkgName + '\'' +
                ", jumpUrlGp='" + jumpUrlGp + '\'' +
                ", jumpUrlStore='" + jumpUrlStore + '\'' +
                ", deliveryId=" + deliveryId +
                ", region='" + region + '\'' +
                ", gapSeconds=" + gapSeconds +
                ", appUpdateDesc='" + appUpdateDesc + '\'' +
                ", version='" + version + '\'' +
                '}';
    }
}
