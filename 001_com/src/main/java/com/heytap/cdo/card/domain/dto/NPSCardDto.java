/*
 * Carries a description, a feedback text, a score range with a skip value and labels for the two
 * ends of the range, as plain properties on top of CardDto.
 */
package com.heytap.cdo.card.domain.dto;

import io.protostuff.Tag;

public class NPSCardDto extends CardDto {

    /**
     * Tags run 101 to 107 regardless of declaration order; protostuff matches fields by these
     * numbers, so renumbering breaks existing data.
     */
    @Tag(101)
    private String description;

    @Tag(107)
    private String feedback;

    /**
     * Boxed, so an unset bound stays null rather than 0; nothing here checks that scoreBegin is
     * not above scoreEnd.
     */
    @Tag(102)
    private Integer scoreBegin;

    @Tag(103)
    private Integer scoreEnd;

    @Tag(105)
    private String scoreLeftDesc;

    @Tag(106)
    private String scoreRightDesc;

    /**
     * Also boxed and not checked against the range, so it may lie outside scoreBegin to scoreEnd
     * as far as this class goes.
     */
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

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }

    public void setScoreBegin(Integer scoreBegin) {
        this.scoreBegin = scoreBegin;
    }

    public void setScoreEnd(Integer scoreEnd) {
        this.scoreEnd = scoreEnd;
    }

    public void setScoreLeftDesc(String scoreLeftDesc) {
        this.scoreLeftDesc = scoreLeftDesc;
    }

    public void setScoreRightDesc(String scoreRightDesc) {
        this.scoreRightDesc = scoreRightDesc;
    }

    public void setScoreSkip(Integer scoreSkip) {
        this.scoreSkip = scoreSkip;
    }

    /**
     * Does not append super.toString(), so inherited CardDto state is not printed.
     */
    @Override
    public String toString() {
        return "NPSCardDto{description='" + this.description + "', scoreBegin=" + this.scoreBegin
                + ", scoreEnd=" + this.scoreEnd + ", scoreSkip=" + this.scoreSkip
                + ", scoreLeftDesc='" + this.scoreLeftDesc + "', scoreRightDesc='" + this.scoreRightDesc
                + "', feedback='" + this.feedback + "'}";
    }
}
