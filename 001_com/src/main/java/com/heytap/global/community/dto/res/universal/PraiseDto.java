/*
 * Holds up and down vote counts for one object id together with two boolean flags, uped and
 * downed, each under a fixed protostuff tag. The setters do not link counts to flags, so callers
 * must keep upNum in step with uped, and downNum in step with downed, themselves.
 */
package com.heytap.global.community.dto.res.universal;

import io.protostuff.Tag;

public class PraiseDto {
    @Tag(1)
    private long objectId;
    /**
     * Counts are plain ints with no lower-bound check, so a negative value is stored as given.
     */
    @Tag(2)
    private int upNum;
    @Tag(3)
    private boolean uped;
    @Tag(4)
    private int downNum;
    @Tag(5)
    private boolean downed;

    public int getDownNum() {
        return downNum;
    }

    public long getObjectId() {
        return objectId;
    }

    public int getUpNum() {
        return upNum;
    }

    public boolean isDowned() {
        return downed;
    }

    public boolean isUped() {
        return uped;
    }

    public void setDownNum(int downNum) {
        this.downNum = downNum;
    }

    public void setDowned(boolean downed) {
        this.downed = downed;
    }

    public void setObjectId(long objectId) {
        this.objectId = objectId;
    }

    public void setUpNum(int upNum) {
        this.upNum = upNum;
    }

    public void setUped(boolean uped) {
        this.uped = uped;
    }

    @Override
    public String toString() {
        return "PraiseDto{" +
                "objectId=" + objectId +
                ", upNum=" + upNum +
                ", uped=" + uped +
                ", downNum=" + downNum +
                ", downed=" + downed +
                '}';
    }
}
