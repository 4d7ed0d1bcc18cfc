package com.heytap.cdo.reddot.domain.common;

import io.protostuff.Tag;

import java.util.List;

/**
 * The red point answer: a result code (1000 is success), the red points that are new or have a
 * new version, and the task ids whose points are gone.
 */
public class RedPointConfigWrapDto {
    @Tag(1)
    private int resultCode;

    @Tag(2)
    private List<RedPointConfigDto> redPointConfigs;

    @Tag(3)
    private List<Long> expiredConfigList;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public List<RedPointConfigDto> getRedPointConfigs() {
        return redPointConfigs;
    }

    public void setRedPointConfigs(List<RedPointConfigDto> redPointConfigs) {
        this.redPointConfigs = redPointConfigs;
    }

    public List<Long> getExpiredConfigList() {
        return expiredConfigList;
    }

    public void setExpiredConfigList(List<Long> expiredConfigList) {
        this.expiredConfigList = expiredConfigList;
    }
}
