package com.heytap.global.community.domain.scaffold;

import com.heytap.global.community.domain.commons.ResStatusEnum;

import io.protostuff.Tag;

/**
 * Status of a community response; the subclasses keep tags from 10 up.
 */
public class AbsResponse {
    @Tag(1)
    private int errno;

    @Tag(2)
    private String msg;

    public AbsResponse() {
    }

    public AbsResponse(int errno, String msg) {
        this.errno = errno;
        this.msg = msg;
    }

    public AbsResponse(ResStatusEnum status) {
        this(status.getStatus(), status.getMsg());
    }
}
