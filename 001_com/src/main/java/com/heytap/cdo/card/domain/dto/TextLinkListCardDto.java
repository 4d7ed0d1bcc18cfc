/*
 * A card made of a title, one banner and a list of text links, tagged 101 to 103. It declares no
 * toString, so printing falls back to the inherited one.
 */
package com.heytap.cdo.card.domain.dto;

import io.protostuff.Tag;

import java.util.List;

public class TextLinkListCardDto extends CardDto {
    @Tag(101)
    private String title;
    @Tag(102)
    private BannerDto banner;
    @Tag(103)
    private List<TextLinkDto> textLinks;

    public BannerDto getBanner() {
        return banner;
    }

    public List<TextLinkDto> getTextLinks() {
        return textLinks;
    }

    public String getTitle() {
        return title;
    }

    public void setBanner(BannerDto banner) {
        this.banner = banner;
    }

    public void setTextLinks(List<TextLinkDto> textLinks) {
        this.textLinks = textLinks;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
