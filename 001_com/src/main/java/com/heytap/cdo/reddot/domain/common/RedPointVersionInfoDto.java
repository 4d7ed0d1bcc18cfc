package com.heytap.cdo.reddot.domain.common;

import io.protostuff.Tag;

/**
 * The version of one red point task that the client already holds.
 */
public class RedPointVersionInfoDto {
    @Tag(1)
    private long taskId;

    @Tag(2)
    private long taskVersion;

    public long getTaskId() {
        return taskId;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public long getTaskVersion() {
        return taskVersion;
    }

    public void setTaskVersion(long taskVersion) {
        this.taskVersion = taskVersion;
    }
}
