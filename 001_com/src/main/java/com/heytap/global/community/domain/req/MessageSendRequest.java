/*
 * Carries one message: its body, an optional quote, sender and receiver ids as strings with an int
 * type for each, a creation time and an officialId. @Tag 1 to 8 set the protostuff field numbers,
 * and the class is also Serializable for Java serialization.
 */
package com.heytap.global.community.domain.req;

import io.protostuff.Tag;

import java.io.Serializable;

/**
 * @description: 管家账号发送消息
 */

public class MessageSendRequest implements Serializable {
    /**
     * 消息体
     */
    @Tag(1)
    private String body;

    /**
     * 发送者ID
     */
    @Tag(2)
    private String sender;

    /**
     * 接收者ID
     */
    @Tag(3)
    private String receiver;

    /**
     * 创建时间
     */
    @Tag(4)
    private Long createTime;

    /**
     * 主账号
     */
    @Tag(5)
    private Long officialId;

    /**
     * 引用内容
     */
    @Tag(6)
    private String quote;

    /**
     * 接收者类型
     */
    @Tag(7)
    private int receiverType;

    /**
     * 发送者类型
     */
    @Tag(8)
    private int senderType;

    public void setBody(String body) {
        this.body = body;
    }

    /**
     * createTime is a Long, so a request built without it carries null rather than 0.
     */
    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setQuote(String quote) {
        this.quote = quote;
    }

    public void setOfficialId(Long officialId) {
        this.officialId = officialId;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    /**
     * receiverType and senderType are primitives and read 0 until set, while the String and Long
     * fields read null.
     */
    public void setReceiverType(int receiverType) {
        this.receiverType = receiverType;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setSenderType(int senderType) {
        this.senderType = senderType;
    }

    public String getBody() {
        return body;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public String getQuote() {
        return quote;
    }

    public Long getOfficialId() {
        return officialId;
    }

    public int getReceiverType() {
        return receiverType;
    }

    public int getSenderType() {
        return senderType;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getSender() {
        return sender;
    }
}
