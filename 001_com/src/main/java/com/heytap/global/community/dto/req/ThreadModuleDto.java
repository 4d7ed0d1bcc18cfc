/*
 * Pairs a module id with an operation code for one thread-module change; both are ints that read
 * as 0 when unset, and toString prints both.
 */
package com.heytap.global.community.dto.req;

import io.protostuff.Tag;

public class ThreadModuleDto {

    @Tag(1)
    private int moduleId;

    @Tag(2)
    private int operation;

    public int getModuleId() {
        return moduleId;
    }

    public int getOperation() {
        return operation;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public void setOperation(int operation) {
        this.operation = operation;
    }

    @Override
    public String toString() {
        return "ThreadModuleDto{" +
                "moduleId=" + moduleId +
                ", operation=" + operation +
                '}';
    }
}
