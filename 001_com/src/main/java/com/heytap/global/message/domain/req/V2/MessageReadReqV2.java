/*
 * Protostuff-serializable request carrying an account id, channel, official id, message id, a
 * cutoff time and a type flag. Each @Tag number fixes that field's position in the serialized
 * form, so changing a number breaks exchange with peers that use the old numbering.
 */
package com.heytap.global.message.domain.req.V2;

import io.protostuff.Tag;

public class MessageReadReqV2 {


    @Tag(1)
    private String accountId;

    /*消息渠道号*/
    @Tag(2)
    private Integer channelId;

    @Tag(3)
    private Long officialId;

    @Tag(4)
    private Long messageId;

    /**
     * 截止某条消息读取
     */
    @Tag(5)
    private Long latestTime;

    /**
     * Defaults to 1 when the sender does not set it; as a primitive it is never null, unlike the
     * other fields.
     */
    @Tag(7)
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
