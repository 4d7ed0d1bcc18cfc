/*
 * Defines the common message fields that every message subclass here inherits, each with a
 * protostuff tag and a getter and setter pair. Every field uses a boxed type, so null stands for a
 * value that was never set or never received. Subclasses add their own parts under tags from 101
 * upward.
 */
package com.heytap.global.community.dto.res.message;

import com.heytap.global.community.dto.res.detail.JumpDto;

import io.protostuff.Tag;

import java.io.Serializable;

public class MessageDto implements Serializable {
    /**
     * Tag 12 is the highest base tag, and declaration order does not matter, because the number
     * alone identifies the field.
     */
    @Tag(12)
    private AttachInfoDto attachInfo;
    @Tag(7)
    private Integer channel;
    @Tag(2)
    private Integer code;
    /**
     * Both time fields are plain Long values with no unit checks or conversion here; null means
     * unset.
     */
    @Tag(9)
    private Long createTime;
    @Tag(5)
    private Long expireTime;
    /**
     * The id is a Long, not a long, so a missing id reads as null rather than 0.
     */
    @Tag(1)
    private Long id;
    @Tag(11)
    private JumpDto jumpInfo;
    /**
     * The read value is an Integer with no range check, so any int or null can be stored.
     */
    @Tag(4)
    private Integer read;
    @Tag(10)
    private String receiver;
    @Tag(8)
    private String region;
    @Tag(6)
    private Integer status;
    @Tag(3)
    private Integer type;

    public AttachInfoDto getAttachInfo() {
        return this.attachInfo;
    }

    public Integer getChannel() {
        return this.channel;
    }

    public Integer getCode() {
        return this.code;
    }

    public Long getCreateTime() {
        return this.createTime;
    }

    public Long getExpireTime() {
        return this.expireTime;
    }

    public Long getId() {
        return this.id;
    }

    public JumpDto getJumpInfo() {
        return this.jumpInfo;
    }

    public Integer getRead() {
        return this.read;
    }

    public String getReceiver() {
        return this.receiver;
    }

    public String getRegion() {
        return this.region;
    }

    public Integer getStatus() {
        return this.status;
    }

    public Integer getType() {
        return this.type;
    }

    public void setAttachInfo(AttachInfoDto attachInfo) {
        this.attachInfo = attachInfo;
    }

    public void setChannel(Integer channel) {
        this.channel = channel;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setExpireTime(Long expireTime) {
        this.expireTime = expireTime;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setJumpInfo(JumpDto jumpInfo) {
        this.jumpInfo = jumpInfo;
    }

    public void setRead(Integer read) {
        this.read = read;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
