/*
 * Describes one category entry: its id, name, picture, page key, position and the list of
 * ResourceDto apps inside it. It does not extend CardDto, so it travels nested inside a card such
 * as CategoryAPPCardDto's list.
 */
package com.heytap.cdo.card.domain.dto;

import com.heytap.cdo.common.domain.dto.ResourceDto;

import io.protostuff.Tag;

import java.util.List;

/**
 * 分类App
 */

public class CategoryAppDto {

    @Tag(1)
    private Integer categoryId;

    @Tag(2)
    private List<ResourceDto> appList;

    /**
     * No field in this class uses tag 3, so the numbering jumps from 2 to 4.
     */
    @Tag(4)
    private String name;

    @Tag(5)
    private String pic;

    @Tag(6)
    private Long pageKey;

    /**
     * Unlike the boxed fields, position is a primitive int and reads as 0 when never set. An unset
     * position therefore cannot be told apart from position 0.
     */
    @Tag(7)
    private int position;

    public List<ResourceDto> getAppList() {
        return appList;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public String getName() {
        return name;
    }

    public Long getPageKey() {
        return pageKey;
    }

    public String getPic() {
        return pic;
    }

    public int getPosition() {
        return position;
    }

    public void setAppList(List<ResourceDto> appList) {
        this.appList = appList;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPageKey(Long pageKey) {
        this.pageKey = pageKey;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
