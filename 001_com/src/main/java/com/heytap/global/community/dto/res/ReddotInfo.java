/*
 * Records one red-dot entry by id, with an expiry time and a latest time; it is the element type
 * of the list in OverseasReddotDto and implements Serializable as well as carrying protostuff
 * tags.
 */
package com.heytap.global.community.dto.res;

import io.protostuff.Tag;

import java.io.Serializable;

public class ReddotInfo implements Serializable {
    @Tag(1)
    private long id;
    @Tag(2)
    private long expireTime;
    @Tag(3)
    private long latestTime;

    public ReddotInfo() {
    }

    /**
     * latestTime stays 0 with this constructor; the three-argument constructor or setLatestTime
     * supplies it when it is known.
     */
    public ReddotInfo(long id,long expireTime) {
        this.id = id;
        this.expireTime = expireTime;
    }
    public ReddotInfo(long id, long expireTime, long latestTime) {
        this.id = id;
        this.expireTime = expireTime;
        this.latestTime=latestTime;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public long getId() {
        return id;
    }
    public long getLatestTime() {
        return latestTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setId(long id) {
        this.id = id;
    }


    public void setLatestTime(long latestTime) {
        this.latestTime = latestTime;
    }

    @Override
    public String toString() {
        return "ReddotInfo{" +
                "id=" + id +
                ", expireTime=" + expireTime +
                '}';
    }
}
