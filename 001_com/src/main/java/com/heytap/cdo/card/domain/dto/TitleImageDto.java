/*
 * A card with a title, an image, and colors for the top and bottom of its background. It uses
 * protostuff tags 21 to 24, lower than the 101-and-up numbers of the other cards here, so any new
 * field must avoid those numbers and the ones CardDto uses.
 */
package com.heytap.cdo.card.domain.dto;

import io.protostuff.Tag;

public class TitleImageDto extends CardDto {

    /**
     * 卡片的标题
     */
    @Tag(21)
    private String title;

    /**
     * 卡片的图片
     */
    @Tag(22)
    private String image;

    /**
     * 背景图上方的颜色
     */
    @Tag(23)
    private String upColor;

    /**
     * 背景图下方的颜色
     */
    @Tag(24)
    private String downColor;

    public String getDownColor() {
        return downColor;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getUpColor() {
        return upColor;
    }

    public void setDownColor(String downColor) {
        this.downColor = downColor;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpColor(String upColor) {
        this.upColor = upColor;
    }

    @Override
    public String toString() {
        // Appends super.toString() after the four local fields, so the output also shows the
        // inherited card data.
        return "TitleImageDto{" +
                "title='" + title + '\'' +
                ", image='" + image + '\'' +
                ", upColor='" + upColor + '\'' +
                ", downColor='" + downColor + '\'' +
                "} " + super.toString();
    }
}
