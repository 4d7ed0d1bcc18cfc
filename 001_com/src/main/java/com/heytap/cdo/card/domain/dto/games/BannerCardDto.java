package com.heytap.cdo.card.domain.dto.games;

import com.heytap.cdo.card.domain.dto.CardDto;
import com.heytap.cdo.card.domain.dto.games.resource.BannerDto;

import io.protostuff.y0_2;

/**
 * Card wrapping a single banner, with its tag at 101 above any superclass tags.
 */
public class BannerCardDto extends CardDto {
    @y0_2(101)
    private BannerDto banner;

    public BannerDto getBanner() {
        return this.banner;
    }

    public void setBanner(BannerDto banner) {
        this.banner = banner;
    }
}
