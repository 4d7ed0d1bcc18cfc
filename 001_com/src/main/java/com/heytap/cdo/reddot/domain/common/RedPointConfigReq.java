package com.heytap.cdo.reddot.domain.common;

import io.protostuff.Tag;

import java.util.List;

/**
 * The red point request: the task versions the client holds, so the server answers only what is
 * new or expired.
 */
public class RedPointConfigReq {
    @Tag(1)
    private List<RedPointVersionInfoDto> redPointVersionInfos;

    public List<RedPointVersionInfoDto> getRedPointVersionInfos() {
        return redPointVersionInfos;
    }

    public void setRedPointVersionInfos(List<RedPointVersionInfoDto> redPointVersionInfos) {
        this.redPointVersionInfos = redPointVersionInfos;
    }
}
