package com.heytap.global.community.dto.req.userspace;

import io.protostuff.Tag;

/**
 * A user's profile background image and self-introduction.
 */
public class UserIntroductionDto {
    @Tag(1)
    private String bgImageUrl;
    @Tag(2)
    private String introduction;

    public String getBgImageUrl() {
        return bgImageUrl;
    }

    public void setBgImageUrl(String bgImageUrl) {
        this.bgImageUrl = bgImageUrl;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }
}
