/*
 * Records, for one thread id and a related activity id, whether a video was watched, whether an up
 * and a comment happened, and a count. These six fields form a protostuff message tagged 1 to 6.
 * Every accessor is a plain read or write, and toString prints all six fields. ThreadDto holds one
 * of these in its acted field.
 */
package com.heytap.global.community.dto.res;

import io.protostuff.Tag;

/**
 * @Description 帖子有关的操作状态
 */
public class TypeActedDto {

    @Tag(1)
    private long tid;
    /**
     * 关联活动Id
     */
    @Tag(2)
    private long actId;
    @Tag(3)
    private boolean videoWatched;
    @Tag(4)
    private boolean uped;
    @Tag(5)
    private boolean commented;
    /**
     * Nothing here ties count to the three flags or to each other; it stays 0 until setCount is
     * called.
     */
    @Tag(6)
    private int count;

    public long getActId() {
        return actId;
    }

    public int getCount() {
        return count;
    }

    public long getTid() {
        return tid;
    }

    public boolean isCommented() {
        return commented;
    }

    public boolean isUped() {
        return uped;
    }

    public boolean isVideoWatched() {
        return videoWatched;
    }

    public void setActId(long actId) {
        this.actId = actId;
    }

    public void setCommented(boolean commented) {
        this.commented = commented;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setTid(long tid) {
        this.tid = tid;
    }

    public void setUped(boolean uped) {
        this.uped = uped;
    }

    public void setVideoWatched(boolean videoWatched) {
        this.videoWatched = videoWatched;
    }

    @Override
    public String toString() {
        return "TypeActedDto{" +
                "tid=" + tid +
                ", actId=" + actId +
                ", videoWatched=" + videoWatched +
                ", uped=" + uped +
                ", commented=" + commented +
                ", count=" + count +
                '}';
    }
}
