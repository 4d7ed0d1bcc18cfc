package com.heytap.cdo.card.domain.dto.initapp;

import io.protostuff.Tag;

/**
 * An app that is not released yet, as its card shows it: its category, the state of its release
 * and its summary.
 */
public class AppInitInfoDto {

    @Tag(1)
    private String cate3Name;

    @Tag(2)
    private String stateDesc;

    @Tag(3)
    private String summary;

    public String getCate3Name() {
        return cate3Name;
    }

    public void setCate3Name(String cate3Name) {
        this.cate3Name = cate3Name;
    }

    public String getStateDesc() {
        return stateDesc;
    }

    public void setStateDesc(String stateDesc) {
        this.stateDesc = stateDesc;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
}
