/*
 * A card that groups a title and a list of sub-category entries, tagged 101 and 102, on top of the
 * CardDto fields.
 */
package com.heytap.cdo.card.domain.dto;

import io.protostuff.Tag;

import java.util.List;

public class SubCategoryPartDto extends CardDto {

    @Tag(101)
    private String title;

    @Tag(102)
    private List<SubCategoryDto> subCategoryDtoList;

    public List<SubCategoryDto> getSubCategoryDtoList() {
        return subCategoryDtoList;
    }

    public String getTitle() {
        return title;
    }

    public void setSubCategoryDtoList(List<SubCategoryDto> subCategoryDtoList) {
        this.subCategoryDtoList = subCategoryDtoList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Prints only the title and the list and leaves out the inherited card fields.
        return "SubCategoryPartDto{" +
                "title='" + title + '\'' +
                ", subCategoryDtoList=" + subCategoryDtoList +
                '}';
    }
}
