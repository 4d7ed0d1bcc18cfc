/*
 * Card DTO for one app (a ResourceDto), with a title, a description and display strings for an
 * animated background, the download button color and an image, under tags 101–106. It declares no
 * toString, so printing it uses whatever CardDto or Object provides.
 */
package com.heytap.cdo.card.domain.dto;

import com.heytap.cdo.common.domain.dto.ResourceDto;

import io.protostuff.Tag;

/**
 protobuff数据类
 */
public class AppCardDto extends CardDto {
    @Tag(101)
    private String title;

    @Tag(102)
    private String desc;

    /**
     * The app payload; it stays null until set because no default is assigned.
     */
    @Tag(103)
    private ResourceDto app;
    @Tag(104)
    private String cardAnimBg;

    @Tag(105)
    private String downButtonColor;
    
    @Tag(106)
    private String imageUrl;

    public ResourceDto getApp() {
        return app;
    }

    public String getCardAnimBg() {
        return cardAnimBg;
    }

    public String getDesc() {
        return desc;
    }

    public String getDownButtonColor() {
        return downButtonColor;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setApp(ResourceDto app) {
        this.app = app;
    }

    public void setCardAnimBg(String cardAnimBg) {
        this.cardAnimBg = cardAnimBg;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDownButtonColor(String downButtonColor) {
        this.downButtonColor = downButtonColor;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
