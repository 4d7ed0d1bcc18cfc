package com.heytap.global.message.domain.req.V2;

import j.a.y0;

public class MessageReadReqV2 {


    @y0(1)
    private String accountId;

    /*消息渠道号*/
    @y0(2)
    private Integer channelId;

    @y0(3)
    private Long officialId;

    @y0(4)
    private Long messageId;

    /**
     * 截止某条消息读取
     */
    @y0(5)
    private Long latestTime;

    /**
     * Tag 6 is skipped here. Defaults to 1 when the caller never sets it.
     */
    @y0(7)
    private int type = 1;


    public String getAccountId() {
        return accountId;
    }

    public Integer getChannelId() {
        return channelId;
    }

    public Long getLatestTime() {
        return latestTime;
    }

    public Long getMessageId() {
        return messageId;
    }

    public Long getOfficialId() {
        return officialId;
    }

    public int getType() {
        return type;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setChannelId(Integer channelId) {
        this.channelId = channelId;
    }

    public void setLatestTime(Long latestTime) {
        this.latestTime = latestTime;
    }

    public void setMessageId(Long messageId) {
        this.messageId = messageId;
    }

    public void setOfficialId(Long officialId) {
        this.officialId = officialId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
