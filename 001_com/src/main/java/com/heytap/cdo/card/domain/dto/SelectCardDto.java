/*
 * A card that adds a title and a list of category resources, tagged 101 and 102 for protostuff, to
 * what it inherits from CardDto.
 */
package com.heytap.cdo.card.domain.dto;

import io.protostuff.Tag;

import java.util.List;

public class SelectCardDto extends CardDto {
    @Tag(101)
    private String title;


    @Tag(102)
    private List<CategoryResourceDto> categoryResources;

    public List<CategoryResourceDto> getCategoryResources() {
        return categoryResources;
    }

    public String getTitle() {
        return title;
    }

    public void setCategoryResources(List<CategoryResourceDto> categoryResources) {
        this.categoryResources = categoryResources;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Does not append super.toString(), so the inherited card fields never appear in this
        // text.
        return "SelectCardDto{" +
                "title='" + title + '\'' +
                ", categoryResources=" + categoryResources +
                '}';
    }
}
