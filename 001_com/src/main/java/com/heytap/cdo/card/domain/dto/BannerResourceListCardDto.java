/*
 * Card DTO combining a banner with a list of AppInheritDto resources, plus a title, a description
 * and an action parameter under tags 101–105.
 */
package com.heytap.cdo.card.domain.dto;

import com.heytap.cdo.common.domain.dto.AppInheritDto;

import io.protostuff.Tag;

import java.util.List;

/**
 protobuff数据类
 */
public class BannerResourceListCardDto extends CardDto {
    @Tag(101)
    private String title;

    @Tag(102)
    private String desc;

    @Tag(103)
    private String actionParam;

    @Tag(104)
    private BannerDto banner;
    @Tag(105)
    private List<AppInheritDto> resources;

    /**
     * Overrides the CardDto accessor, so reads through a CardDto reference use this class's
     * tag-103 field.
     */
    @Override
    public String getActionParam() {
        return actionParam;
    }

    public BannerDto getBanner() {
        return banner;
    }

    public String getDesc() {
        return desc;
    }

    public List<AppInheritDto> getResources() {
        return resources;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Paired with the getter override, so writes through a CardDto reference also go to the
     * tag-103 field.
     */
    @Override
    public void setActionParam(String actionParam) {
        this.actionParam = actionParam;
    }

    public void setBanner(BannerDto banner) {
        this.banner = banner;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setResources(List<AppInheritDto> resources) {
        this.resources = resources;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
