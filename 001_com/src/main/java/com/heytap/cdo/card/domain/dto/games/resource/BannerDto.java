package com.heytap.cdo.card.domain.dto.games.resource;

import io.protostuff.Tag;

/**
 * Banner image and where it leads.
 */
public class BannerDto {
    @Tag(1)
    private String image;

    @Tag(2)
    private String jump;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getJump() {
        return jump;
    }

    public void setJump(String jump) {
        this.jump = jump;
    }
}
