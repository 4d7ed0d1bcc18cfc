/*
 * Card DTO holding a title, a description and a list of ResourceSpecDto under tags 101–103.
 */
package com.heytap.cdo.card.domain.dto;

import io.protostuff.Tag;

import java.util.List;

/**
 protobuff数据类
 */
public class AppSpecListCardDto extends CardDto {
    @Tag(101)
    private String title;
    @Tag(102)
    private String desc;

    /**
     * The list is kept by reference, so changes the caller makes after setAppSpecs show through.
     */
    @Tag(103)
    private List<ResourceSpecDto> appSpecs;

    public List<ResourceSpecDto> getAppSpecs() {
        return appSpecs;
    }

    public String getDesc() {
        return desc;
    }

    public String getTitle() {
        return title;
    }

    public void setAppSpecs(List<ResourceSpecDto> appSpecs) {
        this.appSpecs = appSpecs;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Prints the three card fields only; inherited CardDto state is left out.
     */
    @Override
    public String toString() {
        return "AppSpecListCardDto{"
                + "title='"
                + title
                + '\''
                + ", desc='"
                + desc
                + '\''
                + ", appSpecs="
                + appSpecs
                + '}';
    }
}
