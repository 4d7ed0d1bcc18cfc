package com.heytap.global.community.dto.res;

import io.protostuff.Tag;

/**
 * Event configuration from the config endpoint; poplus "1" turns the event reports on.
 */
public class ConfigDto {
    @Tag(1)
    private String poplus;

    public String getPoplus() {
        return poplus;
    }

    public void setPoplus(String poplus) {
        this.poplus = poplus;
    }
}
