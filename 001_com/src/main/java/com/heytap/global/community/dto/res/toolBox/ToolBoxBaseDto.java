/*
 * Describes one tool-box entry: an int type, a jump string, landscape and portrait image strings,
 * a title and a long card code. Each field has a fixed protostuff tag from 1 to 6, and the
 * accessors store and return values without validation or defaults.
 */
package com.heytap.global.community.dto.res.toolBox;

import io.protostuff.Tag;

public class ToolBoxBaseDto {
    /**
     * The int type defaults to 0 when never set, so 0 cannot be told apart from an unset type.
     */
    @Tag(1)
    private int type;
    @Tag(2)
    private String jump;
    @Tag(3)
    private String imgLandScape;
    @Tag(4)
    private String imgPortrait;
    @Tag(5)
    private String title;
    /**
     * A long rather than an int, so card codes above 2147483647 still fit.
     */
    @Tag(6)
    private long cardCode;

    public long getCardCode() {
        return cardCode;
    }

    public String getImgLandScape() {
        return imgLandScape;
    }

    public String getImgPortrait() {
        return imgPortrait;
    }

    public String getJump() {
        return jump;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setCardCode(long cardCode) {
        this.cardCode = cardCode;
    }

    public void setImgLandScape(String imgLandScape) {
        this.imgLandScape = imgLandScape;
    }

    public void setImgPortrait(String imgPortrait) {
        this.imgPortrait = imgPortrait;
    }

    public void setJump(String jump) {
        this.jump = jump;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "ToolBoxBaseDto{" +
                "type=" + type +
                ", jump='" + jump + '\'' +
                ", imgLandScape='" + imgLandScape + '\'' +
                ", imgPortrait='" + imgPortrait + '\'' +
                ", title='" + title + '\'' +
                ", cardCode=" + cardCode +
                '}';
    }
}
