/*
 * Carries a module id, a module name and an operation code as a protostuff message tagged 1 to 3.
 * Both ints default to 0, and with no toString override, printing an instance gives the class name
 * and hash code from Object.
 */
package com.heytap.global.community.dto.res;

import io.protostuff.Tag;

/**
 * 帖子模块操作dto
 */
public class ThreadModuleResDto {

    @Tag(1)
    private int moduleId;

    @Tag(2)
    private String moduleName;

    @Tag(3)
    private int operation;

    public int getModuleId() {
        return moduleId;
    }

    public String getModuleName() {
        return moduleName;
    }

    public int getOperation() {
        return operation;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public void setOperation(int operation) {
        this.operation = operation;
    }

}
