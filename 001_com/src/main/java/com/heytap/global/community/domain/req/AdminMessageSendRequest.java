/*
 * Mutable bean for a message send request. It carries a body, a channel, content and message type
 * codes, a receiver and a sender with their type codes, a region, a send time and a language key.
 * It has no logic: each field has a plain getter and setter, and no value is validated.
 */
package com.heytap.global.community.domain.req;

/**
 * @Description 站内信请求
 */
public class AdminMessageSendRequest {

    private String body;
    /**
     * channelId is the only boxed field, so it can be null to mean unset. The int fields instead
     * start at 0, which can't be told apart from an explicit 0.
     */
    private Integer channelId;
    private int msgContentType;
    private int msgType;
    private String receiver;
    private int receiverType;
    private String region;
    /**
     * A primitive long, so it reads 0 when never set. No time unit is enforced here.
     */
    private long sendTime;
    private String sender;
    private int senderType;
    /**
     * Null until set; the setter stores whatever string it is given.
     */
    private String versionLanguageKey;

    public String getBody() {
        return body;
    }

    public Integer getChannelId() {
        return channelId;
    }

    public int getMsgContentType() {
        return msgContentType;
    }

    public int getMsgType() {
        return msgType;
    }

    public String getReceiver() {
        return receiver;
    }

    public int getReceiverType() {
        return receiverType;
    }

    public String getRegion() {
        return region;
    }

    public long getSendTime() {
        return sendTime;
    }

    public String getSender() {
        return sender;
    }

    public int getSenderType() {
        return senderType;
    }

    public String getVersionLanguageKey() {
        return versionLanguageKey;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setChannelId(Integer channelId) {
        this.channelId = channelId;
    }

    public void setMsgContentType(int msgContentType) {
        this.msgContentType = msgContentType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public void setReceiverType(int receiverType) {
        this.receiverType = receiverType;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setSenderType(int senderType) {
        this.senderType = senderType;
    }

    public void setVersionLanguageKey(String versionLanguageKey) {
        this.versionLanguageKey = versionLanguageKey;
    }
}
