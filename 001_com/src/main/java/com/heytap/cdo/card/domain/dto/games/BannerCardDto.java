/*
 * Wraps a single BannerDto under protostuff tag 101 on top of the inherited CardDto fields,
 * exposed through a plain getter and setter.
 */
package com.heytap.cdo.card.domain.dto.games;

import com.heytap.cdo.card.domain.dto.CardDto;
import com.heytap.cdo.card.domain.dto.games.resource.BannerDto;

import io.protostuff.Tag;

public class BannerCardDto extends CardDto {
    @Tag(101)
    private BannerDto banner;

    public BannerDto getBanner() {
        return this.banner;
    }

    public void setBanner(BannerDto banner) {
        this.banner = banner;
    }
}
