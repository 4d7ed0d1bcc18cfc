/*
 * Card grouping a title, description, banner, gift and app resource, serialized by protostuff
 * under tags 101 to 105 alongside the CardDto fields. It stores the references passed to its
 * setters and adds no toString, so printing uses whichever toString it inherits.
 */
package com.heytap.cdo.card.domain.dto;

import com.heytap.cdo.common.domain.dto.ResourceDto;
import com.heytap.cdo.game.common.domain.dto.GiftDto;

import io.protostuff.Tag;

public class GiftCardDto extends CardDto {

    @Tag(101)
    private String      title;
    @Tag(102)
    private String      desc;
    @Tag(103)
    private BannerDto         banner;
    @Tag(104)
    private GiftDto    gift;
    @Tag(105)
    private ResourceDto app;

    public ResourceDto getApp() {
        return app;
    }

    public BannerDto getBanner() {
        return banner;
    }

    public String getDesc() {
        return desc;
    }

    public GiftDto getGift() {
        return gift;
    }

    public String getTitle() {
        return title;
    }

    public void setApp(ResourceDto app) {
        this.app = app;
    }

    public void setBanner(BannerDto banner) {
        this.banner = banner;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setGift(GiftDto gift) {
        this.gift = gift;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
