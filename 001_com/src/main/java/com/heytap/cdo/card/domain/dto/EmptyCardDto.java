/*
 * Card with a primitive long height that defaults to 0 and a notice string. Its toString prints
 * both but not the inherited CardDto fields.
 */
package com.heytap.cdo.card.domain.dto;

import io.protostuff.Tag;

public class EmptyCardDto extends CardDto {

    @Tag(101)
    private long height;

    @Tag(102)
    private String notice;

    public long getHeight() {
        return height;
    }

    public String getNotice() {
        return notice;
    }

    public void setHeight(long height) {
        this.height = height;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    @Override
    public String toString() {
        return "EmptyCardDto{" + "height=" + height + ", notice='" + notice + '\'' + '}';
    }
}
