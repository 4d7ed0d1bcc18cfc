package com.heytap.global.community.dto.req;

import io.protostuff.Tag;

/**
 * An operation (op) on one comment (cid) of a thread (tid), such as a like.
 */
public class CommentOpRequestDto {
    @Tag(1)
    private long tid;
    @Tag(2)
    private long cid;
    @Tag(3)
    private byte op;

    public void setTid(long tid) {
        this.tid = tid;
    }

    public void setCid(long cid) {
        this.cid = cid;
    }

    public void setOp(byte op) {
        this.op = op;
    }
}
