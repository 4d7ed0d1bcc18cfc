/*
 * Carries an operation target id and an optional reason; tid is a boxed Long so @NotNull can
 * reject a request that omits it when bean validation runs.
 */
package com.heytap.global.community.dto.req;

import io.protostuff.Tag;

import javax.validation.constraints.NotNull;


public class OperaterReqDto {

    /**帖/评 id*/
    @Tag(1)
    @NotNull
    private Long tid;

    /**原因*/
    @Tag(2)
    private String reason;


    public String getReason() {
        return reason;
    }

    public Long getTid() {
        return tid;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setTid(Long tid) {
        this.tid = tid;
    }
}
