/*
 * Card DTO listing bookable resources: a title, a description, a list of ResourceBookingDto and an
 * optional banner under tags 101–104.
 */
package com.heytap.cdo.card.domain.dto;

import io.protostuff.Tag;

import java.util.List;

/**
 protobuff数据类
 */
public class AppBookingListCardDto extends CardDto {
    @Tag(101)
    private String title;
    @Tag(102)
    private String desc;

    /**
     * Kept by reference and null until set, since no default is assigned.
     */
    @Tag(103)
    private List<ResourceBookingDto> apps;

    @Tag(104)
    private BannerDto banner;

    public List<ResourceBookingDto> getApps() {
        return apps;
    }

    public BannerDto getBanner() {
        return banner;
    }
    
    public String getDesc() {
        return desc;
    }

    public String getTitle() {
        return title;
    }

    public void setApps(List<ResourceBookingDto> apps) {
        this.apps = apps;
    }

    public void setBanner(BannerDto banner) {
        this.banner = banner;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Prints all four card fields but no inherited CardDto state.
     */
    @Override
    public String toString() {
        return "AppBookingListCardDto{"
                + "title='"
                + title
                + '\''
                + ", desc='"
                + desc
                + '\''
                + ", apps="
                + apps
                + ", banner="
                + banner
                + '}';
    }

}
