package com.heytap.cdo.reddot.domain.common;

import io.protostuff.Tag;

/**
 * One red point the server turns on: the place it shows (its identity), its type and the task and
 * version behind it.
 */
public class RedPointConfigDto {
    @Tag(1)
    private String redPointIdentity;

    @Tag(2)
    private long taskVersion;

    @Tag(3)
    private int redPointType;

    @Tag(4)
    private long taskId;

    public String getRedPointIdentity() {
        return redPointIdentity;
    }

    public void setRedPointIdentity(String redPointIdentity) {
        this.redPointIdentity = redPointIdentity;
    }

    public long getTaskVersion() {
        return taskVersion;
    }

    public void setTaskVersion(long taskVersion) {
        this.taskVersion = taskVersion;
    }

    public int getRedPointType() {
        return redPointType;
    }

    public void setRedPointType(int redPointType) {
        this.redPointType = redPointType;
    }

    public long getTaskId() {
        return taskId;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }
}
