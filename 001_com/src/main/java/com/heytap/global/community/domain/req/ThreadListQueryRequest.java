/*
 * Request built on AbsRequest with protostuff tags 10 and 11 that names a batch of thread ids and
 * the requesting user. tids may be null or empty, since nothing here checks it.
 */
package com.heytap.global.community.domain.req;

import com.heytap.global.community.domain.scaffold.AbsRequest;

import io.protostuff.Tag;

import java.util.List;

public class ThreadListQueryRequest extends AbsRequest {
    @Tag(10)
    private List<Long> tids;

    @Tag(11)
    private String userId;

    public List<Long> getTids() {
        return tids;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through
     * getTids.
     */
    public void setTids(List<Long> tids) {
        this.tids = tids;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
