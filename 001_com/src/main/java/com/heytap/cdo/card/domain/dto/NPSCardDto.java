package com.heytap.cdo.card.domain.dto;

import io.protostuff.Tag;

public class NPSCardDto extends CardDto {

    @Tag(101)
    private String description;

    @Tag(107)
    private String feedback;

    @Tag(102)
    private Integer scoreBegin;

    @Tag(103)
    private Integer scoreEnd;

    @Tag(105)
    private String scoreLeftDesc;

    @Tag(106)
    private String scoreRightDesc;

    @Tag(104)
    private Integer scoreSkip;

    public String getDescription() {
        return this.description;
    }

    public String getFeedback() {
        return this.feedback;
    }

    public Integer getScoreBegin() {
        return this.scoreBegin;
    }

    public Integer getScoreEnd() {
        return this.scoreEnd;
    }

    public String getScoreLeftDesc() {
        return this.scoreLeftDesc;
    }

    public String getScoreRightDesc() {
        return this.scoreRightDesc;
    }

    public Integer getScoreSkip() {
        return this.scoreSkip;
    }

    public void setDescription(String str) {
        this.description = str;
    }

    public void setFeedback(String str) {
        this.feedback = str;
    }

    public void setScoreBegin(Integer num) {
        this.scoreBegin = num;
    }

    public void setScoreEnd(Integer num) {
        this.scoreEnd = num;
    }

    public void setScoreLeftDesc(String str) {
        this.scoreLeftDesc = str;
    }

    public void setScoreRightDesc(String str) {
        this.scoreRightDesc = str;
    }

    public void setScoreSkip(Integer num) {
        this.scoreSkip = num;
    }

    /**
     * Built by hand and leaves out the parent's fields, unlike several sibling DTOs.
     */
    @Override
    public String toString() {
        return "NPSCardDto{description='" + this.description + "', scoreBegin=" + this.scoreBegin
                + ", scoreEnd=" + this.scoreEnd + ", scoreSkip=" + this.scoreSkip
                + ", scoreLeftDesc='" + this.scoreLeftDesc + "', scoreRightDesc='" + this.scoreRightDesc
                + "', feedback='" + this.feedback + "'}";
    }
}
