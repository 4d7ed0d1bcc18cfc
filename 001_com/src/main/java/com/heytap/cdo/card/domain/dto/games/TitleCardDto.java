package com.heytap.cdo.card.domain.dto.games;

import io.protostuff.Tag;

import com.heytap.cdo.card.domain.dto.CardDto;

/**
 * A section title; its action is the card's actionParam.
 */
public class TitleCardDto extends CardDto {
    @Tag(101)
    private String title;

    @Tag(102)
    private int iconType;

    @Tag(103)
    private String icon;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIconType() {
        return iconType;
    }

    public void setIconType(int iconType) {
        this.iconType = iconType;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
