package com.heytap.global.community.domain.scaffold;

import com.heytap.global.community.domain.commons.BizEnum;

import io.protostuff.Tag;

/**
 * Base for requests; the biz field carries tag 1 under the Tag annotation, so subclasses use other
 * tags.
 */
public abstract class AbsRequest {
    @Tag(1)
    private BizEnum biz;

    public BizEnum getBiz() {
        return biz;
    }

    public void setBiz(BizEnum biz) {
        this.biz = biz;
    }
}
