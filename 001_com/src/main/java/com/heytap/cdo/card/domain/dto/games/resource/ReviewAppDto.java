/*
 * Pairs a GamesAppDetailDto with a ReviewDto under protostuff tags 1 and 2, each read and written
 * by reference.
 */
package com.heytap.cdo.card.domain.dto.games.resource;

import com.heytap.cdo.card.domain.dto.AbstractResourceDto;

import io.protostuff.Tag;

public class ReviewAppDto extends AbstractResourceDto {

    @Tag(1)
    private GamesAppDetailDto gamesAppDetailDto;

    @Tag(2)
    private ReviewDto reviewDto;

    /**
     * The accessors and the toString label use the name gamesDetailBaseDto while the field is
     * gamesAppDetailDto; serialization follows tag 1, while JavaBeans introspection derives the
     * property name from the accessors.
     */
    public GamesAppDetailDto getGamesDetailBaseDto() {
        return this.gamesAppDetailDto;
    }

    public ReviewDto getReviewDto() {
        return this.reviewDto;
    }

    public void setGamesDetailBaseDto(GamesAppDetailDto gamesAppDetailDto) {
        this.gamesAppDetailDto = gamesAppDetailDto;
    }

    public void setReviewDto(ReviewDto reviewDto) {
        this.reviewDto = reviewDto;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("ReviewAppDto{gamesDetailBaseDto=");
        sb.append(this.gamesAppDetailDto);
        sb.append(", reviewDto=");
        sb.append(this.reviewDto);
        sb.append('}');
        return sb.toString();
    }
}
