/*
 * Holds a package name, version, region, a numeric brand and a check interval as protostuff fields
 * tagged 1 to 5. It shares pkgName, version, region and gapSeconds with UpdateConfigDto, and its
 * accessors only read and write fields.
 */
package com.heytap.global.community.dto.res;

import io.protostuff.Tag;

public class UpdateGuideDto {
    /**
     * 包名.
     */
    @Tag(1)
    private String pkgName;

    /**
     * 版本.
     */
    @Tag(2)
    private String version;

    /**
     * 区域.
     */
    @Tag(3)
    private String region;

    /**
     * 品牌.
     */
    @Tag(4)
    private int brand;

    /**
     * 多长时间执行一次检测.
     */
    @Tag(5)
    private int gapSeconds;

    public int getBrand() {
        return brand;
    }

    public int getGapSeconds() {
        return gapSeconds;
    }

    public String getPkgName() {
        return pkgName;
    }

    public String getRegion() {
        return region;
    }

    public String getVersion() {
        return version;
    }

    public void setBrand(int brand) {
        this.brand = brand;
    }

    public void setGapSeconds(int gapSeconds) {
        this.gapSeconds = gapSeconds;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Wraps brand in single quotes like the string fields, so a brand of 3 prints as brand='3'
     * even though the field is an int.
     */
    @Override
    public String toString() {
        return "UpdateGuideDto{" +
                "pkgName='" + pkgName + '\'' +
                ", version='" + version + '\'' +
                ", region='" + region + '\'' +
                ", brand='" + brand + '\'' +
                ", gapSeconds=" + gapSeconds +
                '}';
    }
}
