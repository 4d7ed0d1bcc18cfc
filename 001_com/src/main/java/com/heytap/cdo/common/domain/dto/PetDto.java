package com.heytap.cdo.common.domain.dto;

import io.protostuff.Tag;

/**
 * The pet card's data: its background image and the image of the pet's state.
 */
public class PetDto {
    @Tag(1)
    private String backgroundImage;

    @Tag(2)
    private String stateImage;

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public String getStateImage() {
        return stateImage;
    }

    public void setStateImage(String stateImage) {
        this.stateImage = stateImage;
    }
}
