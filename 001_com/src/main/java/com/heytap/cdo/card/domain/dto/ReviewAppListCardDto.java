/*
 * Pairs a title with a list of ReviewAppDto entries on top of CardDto.
 */
package com.heytap.cdo.card.domain.dto;

import io.protostuff.Tag;

import java.util.List;

public class ReviewAppListCardDto extends CardDto {

    /**
     * The list passed to setReviewAppDtos is stored as given and may be null.
     */
    @Tag(102)
    private List<ReviewAppDto> reviewAppDtos;

    @Tag(101)
    private String title;

    public List<ReviewAppDto> getReviewAppDtos() {
        return this.reviewAppDtos;
    }

    public String getTitle() {
        return this.title;
    }

    public void setReviewAppDtos(List<ReviewAppDto> reviewAppDtos) {
        this.reviewAppDtos = reviewAppDtos;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Each entry's toString omits its pics and edit fields, and super.toString() follows the
        // list.
        return "ReviewAppListCardDto{title='" + this.title + "', reviewAppDtos=" + this.reviewAppDtos + "} "
                + super.toString();
    }
}
