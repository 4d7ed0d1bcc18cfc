/*
 * Carries a ThreadDto together with an AuditFailMsgDto as one protostuff message with fields 1 and
 * 2. The accessors store and return the references unchanged, and toString prints only the thread.
 */
package com.heytap.global.community.dto.res;

import io.protostuff.Tag;

public class ThreadAuditMsgDto {

    @Tag(1)
    private ThreadDto threadDto;
    @Tag(2)
    private AuditFailMsgDto auditFailMsgDto;


    public AuditFailMsgDto getAuditFailMsgDto() {
        return auditFailMsgDto;
    }

    public ThreadDto getThreadDto() {
        return threadDto;
    }

    public void setAuditFailMsgDto(AuditFailMsgDto auditFailMsgDto) {
        this.auditFailMsgDto = auditFailMsgDto;
    }

    public void setThreadDto(ThreadDto threadDto) {
        this.threadDto = threadDto;
    }

    @Override
    public String toString() {
        return "ThreadInstanceDto{" +
                "threadDto=" + threadDto +
                '}';
    }
}
