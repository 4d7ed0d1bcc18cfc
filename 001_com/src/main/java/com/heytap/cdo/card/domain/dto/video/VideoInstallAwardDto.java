/*
 * Describes an install-reward block attached to a short video: the activity id, a title and
 * subtitle, an int status, and four descriptive texts, serialized with protostuff under tags 1 to
 * 8. The class keeps all four texts side by side and never chooses among them or checks them
 * against status. Any mapping from status to text therefore belongs to the code that reads this
 * object.
 */
package com.heytap.cdo.card.domain.dto.video;

import io.protostuff.Tag;

public class VideoInstallAwardDto {

    @Tag(1)
    private long actId;
    @Tag(2)
    private String title;
    @Tag(3)
    private String subTitle;
    /**
     * Plain int with no range check, and an unset status reads as 0.
     */
    @Tag(4)
    private int status;
    @Tag(5)
    private String unInstallDesc;
    @Tag(6)
    private String unOpenDesc;
    @Tag(7)
    private String unReceiveDesc;
    @Tag(8)
    private String hasGotDesc;

    public VideoInstallAwardDto() {
    }

    public long getActId() {
        return actId;
    }

    public String getHasGotDesc() {
        return hasGotDesc;
    }

    public int getStatus() {
        return status;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public String getUnInstallDesc() {
        return unInstallDesc;
    }

    public String getUnOpenDesc() {
        return unOpenDesc;
    }

    public String getUnReceiveDesc() {
        return unReceiveDesc;
    }

    public void setActId(long actId) {
        this.actId = actId;
    }

    public void setHasGotDesc(String hasGotDesc) {
        this.hasGotDesc = hasGotDesc;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUnInstallDesc(String unInstallDesc) {
        this.unInstallDesc = unInstallDesc;
    }

    public void setUnOpenDesc(String unOpenDesc) {
        this.unOpenDesc = unOpenDesc;
    }

    public void setUnReceiveDesc(String unReceiveDesc) {
        this.unReceiveDesc = unReceiveDesc;
    }

    @Override
    public String toString() {
        // All text fields are quoted, so missing ones print as 'null'.
        return "VideoInstallAwardDto{" +
                "actId=" + actId +
                ", title='" + title + '\'' +
                ", subTitle='" + subTitle + '\'' +
                ", status=" + status +
                ", unInstallDesc='" + unInstallDesc + '\'' +
                ", unOpenDesc='" + unOpenDesc + '\'' +
                ", unReceiveDesc='" + unReceiveDesc + '\'' +
                ", hasGotDesc='" + hasGotDesc + '\'' +
                '}';
    }
}
