/*
 * Links a record identified by id to an achievement through achvId, and adds an on/off flag and
 * three timestamps; this class holds no GameAchvDto reference, and achvId is its only link to one.
 */
package com.heytap.global.community.dto.res;

import io.protostuff.Tag;

/**
 * @description 用户成就
 **/
public class GameUserAchvDto {
    @Tag(value = 1)
    private long id;

    /**
     * isTurnOn is an int rather than a boolean, and this class defines no meaning for its values.
     */
    @Tag(value = 2)
    private int isTurnOn;

    /**
     * achvId is a primitive long, so an unset link reads as 0 rather than null.
     */
    @Tag(value = 3)
    private long achvId;

    @Tag(value = 4)
    private long receiveTime;

    /**
     * effectiveTime and expireTime are stored as given, with no check that one comes before the
     * other.
     */
    @Tag(value = 5)
    private long effectiveTime;

    @Tag(value = 6)
    private long expireTime;

    public long getAchvId() {
        return achvId;
    }

    public long getEffectiveTime() {
        return effectiveTime;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public long getId() {
        return id;
    }

    public int getIsTurnOn() {
        return isTurnOn;
    }

    public long getReceiveTime() {
        return receiveTime;
    }

    public void setAchvId(long achvId) {
        this.achvId = achvId;
    }

    public void setEffectiveTime(long effectiveTime) {
        this.effectiveTime = effectiveTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsTurnOn(int isTurnOn) {
        this.isTurnOn = isTurnOn;
    }

    public void setReceiveTime(long receiveTime) {
        this.receiveTime = receiveTime;
    }

    @Override
    public String toString() {
        return "GameUserAchvDto{" +
                "id=" + id +
                ", isTurnOn=" + isTurnOn +
                ", achvId=" + achvId +
                ", receiveTime=" + receiveTime +
                ", effectiveTime=" + effectiveTime +
                ", expireTime=" + expireTime +
                '}';
    }
}
