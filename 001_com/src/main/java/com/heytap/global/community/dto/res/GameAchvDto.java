/*
 * Describes one achievement with its id and type, translation keys for name and description, two
 * picture URLs, audit and status codes, create and update times and operators, and the isTurnOn,
 * receiveTime, effectiveTime and expireTime fields that also appear in GameUserAchvDto, plus win.
 * Values pass through plain getters and setters with no checks, and protostuff serializes them by
 * tag number.
 */
package com.heytap.global.community.dto.res;

import io.protostuff.Tag;

/**
 * @description 成就
 **/
public class GameAchvDto {
    /**
     * id is a primitive long, so an unset id reads as 0 and cannot be told apart from an id that
     * really is 0.
     */
    @Tag(value = 1)
    private long id;
    @Tag(value = 2)
    private int type;
    @Tag(value = 3)
    private String nameTranslateKey;
    @Tag(value = 4)
    private String descTranslateKey;
    @Tag(value = 5)
    private String picUrl;
    @Tag(value = 6)
    private String disPicUrl;
    /**
     * auditStatus and status are separate int codes, and this class defines no allowed values for
     * either.
     */
    @Tag(value = 7)
    private int auditStatus;
    @Tag(value = 8)
    private int status;
    /**
     * createTime, updateTime and the two operator names change only through their setters; nothing
     * here refreshes them when other fields change.
     */
    @Tag(value = 9)
    private long createTime;
    @Tag(value = 10)
    private long updateTime;
    @Tag(value = 11)
    private String createOperator;
    @Tag(value = 12)
    private String updateOperator;

    /**
     * Tag 14 is not used in this class; protostuff matches fields by tag number, so changing an
     * existing number stops data written with the old number from being read into this field.
     */
    @Tag(13)
    private int isTurnOn;
    @Tag(15)
    private long receiveTime;

    /**
     * effectiveTime and expireTime are stored as given; no code orders them or compares them with
     * receiveTime.
     */
    @Tag(16)
    private long effectiveTime;
    @Tag(17)
    private long expireTime;

    /**
     * win is an int, and this class gives it no range.
     */
    @Tag(18)
    private int win;

    public int getAuditStatus() {
        return auditStatus;
    }

    public String getCreateOperator() {
        return createOperator;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getDescTranslateKey() {
        return descTranslateKey;
    }

    public String getDisPicUrl() {
        return disPicUrl;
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

    public String getNameTranslateKey() {
        return nameTranslateKey;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public long getReceiveTime() {
        return receiveTime;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public String getUpdateOperator() {
        return updateOperator;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public int getWin() {
        return win;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public void setCreateOperator(String createOperator) {
        this.createOperator = createOperator;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDescTranslateKey(String descTranslateKey) {
        this.descTranslateKey = descTranslateKey;
    }

    public void setDisPicUrl(String disPicUrl) {
        this.disPicUrl = disPicUrl;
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

    public void setNameTranslateKey(String nameTranslateKey) {
        this.nameTranslateKey = nameTranslateKey;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setReceiveTime(long receiveTime) {
        this.receiveTime = receiveTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdateOperator(String updateOperator) {
        this.updateOperator = updateOperator;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setWin(int win) {
        this.win = win;
    }

    /**
     * Prints all seventeen fields in declaration order, so operator names and URLs appear in any
     * log line that prints this object.
     */
    @Override
    public String toString() {
        return "GameAchvDto{" +
                "id=" + id +
                ", type=" + type +
                ", nameTranslateKey='" + nameTranslateKey + '\'' +
                ", descTranslateKey='" + descTranslateKey + '\'' +
                ", picUrl='" + picUrl + '\'' +
                ", disPicUrl='" + disPicUrl + '\'' +
                ", auditStatus=" + auditStatus +
                ", status=" + status +
                ", createTime=" + createTime +
                ", updateTime=" + updateTime +
                ", createOperator='" + createOperator + '\'' +
                ", updateOperator='" + updateOperator + '\'' +
                ", isTurnOn=" + isTurnOn +
                ", receiveTime=" + receiveTime +
                ", effectiveTime=" + effectiveTime +
                ", expireTime=" + expireTime +
                ", win=" + win +
                '}';
    }
}
