/*
 * Holds a single exposure switch. It can be serialized both by Java serialization, with a fixed
 * serialVersionUID, and by protostuff under tag 1.
 */
package com.heytap.cdo.card.domain.dto;

import io.protostuff.Tag;

import java.io.Serializable;

public class StatConfigDto implements Serializable {

    private static final long serialVersionUID = -8246771033144771852L;

    /**
     * 曝光开关 默认值0
     */
    @Tag(1)
    private int exposureSwitch = 0;

    public int getExposureSwitch() {
        return exposureSwitch;
    }

    public void setExposureSwitch(int exposureSwitch) {
        this.exposureSwitch = exposureSwitch;
    }
}
