/*
 * Card wrapping a list of CategoryCardDto objects under tag 101.
 */
package com.heytap.cdo.card.domain.dto;

import io.protostuff.Tag;

import java.util.List;

/**
 * 分类整卡
 */
public class CategoryWholeCardDto extends CardDto {
    public CategoryWholeCardDto() {
    }

    /**
     * Has no access modifier, so classes in this package can read and write it directly as well as
     * through the accessors.
     */
    @Tag(101)
    List<CategoryCardDto> categoryCardDtoList;

    public List<CategoryCardDto> getCategoryCardDtoList() {
        return categoryCardDtoList;
    }

    public void setCategoryCardDtoList(List<CategoryCardDto> categoryCardDtoList) {
        this.categoryCardDtoList = categoryCardDtoList;
    }

    /**
     * Prints only the list, not the fields inherited from CardDto.
     */
    @Override
    public String toString() {
        return "CategoryWholeCardDto{" +
                "categoryCardDtoList=" + categoryCardDtoList +
                '}';
    }
}
