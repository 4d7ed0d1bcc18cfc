/*
 * Labels an app with one prize: a boxed id, a display name, a link and an int tagType, serialized
 * by protostuff under tags 1 to 4 and listed by both GamesDetailDTO and GameSimpleMsgDto.
 */
package com.heytap.global.community.dto.res.detail;

import io.protostuff.Tag;

public class PrizeTag {

    @Tag(1)
    private Long prizeTagId;
    @Tag(2)
    private String prizeName;
    @Tag(3)
    private String jumpUrl;

    /**
     * No check limits the values of tagType; an unset tagType decodes as 0, while an unset
     * prizeTagId stays null.
     */
    @Tag(4)
    private int tagType;

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getPrizeName() {
        return prizeName;
    }

    public Long getPrizeTagId() {
        return prizeTagId;
    }

    public int getTagType() {
        return tagType;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setPrizeName(String prizeName) {
        this.prizeName = prizeName;
    }

    public void setPrizeTagId(Long prizeTagId) {
        this.prizeTagId = prizeTagId;
    }

    public void setTagType(int tagType) {
        this.tagType = tagType;
    }

    @Override
    public String toString() {
        return "PrizeTag{" +
                "prizeTagId=" + prizeTagId +
                ", prizeName='" + prizeName + '\'' +
                ", jumpUrl='" + jumpUrl + '\'' +
                ", tagType=" + tagType +
                '}';
    }
}
