package com.heytap.global.community.domain.scaffold;

import com.heytap.global.community.domain.commons.BizEnum;

import j.a.y0;

/**
 * Base for requests; the biz field carries tag 1 under the y0 annotation, so subclasses use other
 * tags.
 */
public abstract class AbsRequest {
    @y0(1)
    private BizEnum biz;

    public BizEnum getBiz() {
        return biz;
    }

    public void setBiz(BizEnum biz) {
        this.biz = biz;
    }
}
