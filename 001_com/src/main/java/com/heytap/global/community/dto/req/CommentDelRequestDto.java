/*
 * Carries a comment-deletion request (thread id, comment id and reason), each field under a fixed
 * protostuff tag that, not the field name, identifies it on the wire.
 */
package com.heytap.global.community.dto.req;

import io.protostuff.Tag;

public class CommentDelRequestDto {

    @Tag(1)
    private long tid;

    @Tag(2)
    private long cid;

    @Tag(3)
    private String reason;


    public long getCid() {
        return cid;
    }

    public String getReason() {
        return reason;
    }

    public long getTid() {
        return tid;
    }

    public void setCid(long cid) {
        this.cid = cid;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setTid(long tid) {
        this.tid = tid;
    }
}
