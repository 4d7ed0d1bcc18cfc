/*
 * Card holding a title, a needToFold value and a list of CategoryAppDto entries, each serialized
 * by protostuff under its own tag.
 */
package com.heytap.cdo.card.domain.dto;

import io.protostuff.Tag;

import java.util.List;

/**
 * 分类卡，下的APP 需要折叠的和不需要折叠的占位
 */

public class CategoryAPPCardDto extends CardDto {

    @Tag(101)
    private String title;

    /**
     * Declared before tag 102, but protostuff matches fields by tag number rather than declaration
     * order. The boxed Integer stays null when it is never set.
     */
    @Tag(103)
    private Integer needToFold;

    @Tag(102)
    private List<CategoryAppDto> categoryAppDtos;

    public List<CategoryAppDto> getCategoryAppDtos() {
        return categoryAppDtos;
    }

    public Integer getNeedToFold() {
        return needToFold;
    }

    public String getTitle() {
        return title;
    }

    public void setCategoryAppDtos(List<CategoryAppDto> categoryAppDtos) {
        this.categoryAppDtos = categoryAppDtos;
    }

    public void setNeedToFold(Integer needToFold) {
        this.needToFold = needToFold;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
