/*
 * Request to apply one operation to a thread on behalf of a user, tagged 1 to 3 for protostuff. It
 * does not extend AbsRequest. op holds a raw byte such as ThreadOpTypeEnum's codes 1 to 5, but the
 * field accepts any byte.
 */
package com.heytap.global.community.domain.req;

import io.protostuff.Tag;

public class ThreadOpRequest {

    @Tag(1)
    private long tid;

    @Tag(2)
    private byte op;

    @Tag(3)
    private String userId;

    public byte getOp() {
        return op;
    }

    public long getTid() {
        return tid;
    }

    public String getUserId() {
        return userId;
    }

    public void setOp(byte op) {
        this.op = op;
    }

    public void setTid(long tid) {
        this.tid = tid;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // E.g. tid 7, op 3 and user "u" print as ThreadOpRequest{tid=7, op=3, userId='u'}; a null
        // user prints as userId='null'.
        return new StringBuilder("ThreadOpRequest{")
                .append("tid=").append(tid)
                .append(", op=").append(op)
                .append(", userId='").append(userId).append('\'')
                .append('}')
                .toString();
    }
}
