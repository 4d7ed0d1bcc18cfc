/*
 * Pairs a title with one ReviewAppDto on top of CardDto.
 */
package com.heytap.cdo.card.domain.dto;

import io.protostuff.Tag;

public class ReviewAppCardDto extends CardDto {

    /**
     * Tag 102 comes after title's 101 on the wire even though this field is declared first.
     */
    @Tag(102)
    private ReviewAppDto reviewAppDto;

    @Tag(101)
    private String title;

    public ReviewAppDto getReviewAppDto() {
        return this.reviewAppDto;
    }

    public String getTitle() {
        return this.title;
    }

    public void setReviewAppDto(ReviewAppDto reviewAppDto) {
        this.reviewAppDto = reviewAppDto;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Appends super.toString(), so inherited CardDto state prints after the two fields.
        return "ReviewAppCardDto{title='" + this.title + "', reviewAppDto=" + this.reviewAppDto + "} "
                + super.toString();
    }
}
