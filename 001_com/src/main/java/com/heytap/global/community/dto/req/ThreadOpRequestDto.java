/*
 * Carries a thread id and a one-byte operation code for acting on that thread, with validation on
 * both.
 */
package com.heytap.global.community.dto.req;

import com.heytap.global.community.annotations.ListValue;

import io.protostuff.Tag;

import javax.validation.constraints.Min;

public class ThreadOpRequestDto {

    @Tag(1)
    @Min(message = "tid cannot be less than 0", value = 1)
    private long tid;

    /**操作类型 1顶 2取消 */
    @ListValue(intValues = {1, 2},message = "opType is wrong")
    @Tag(2)
    private byte op;

    public byte getOp() {
        return op;
    }

    public long getTid() {
        return tid;
    }

    public void setOp(byte op) {
        this.op = op;
    }

    public void setTid(long tid) {
        this.tid = tid;
    }
}
