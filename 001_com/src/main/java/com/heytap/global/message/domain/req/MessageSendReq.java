/*
 * Request to send a message, with account, body, sender, receiver, channel, send time, official id
 * and a quote string. Tags 1–4 and 6–9 are in use and number 5 is not, so new fields should take a
 * number not already used.
 */
package com.heytap.global.message.domain.req;

import io.protostuff.Tag;

import lombok.Getter;
import lombok.Setter;

import java.io.Serializable;

@Setter
@Getter
public class MessageSendReq implements Serializable {

    /**
     * 发送者Id
     */
    @Tag(1)
    private String accountId;

    /**
     * 消息内容
     */
    @Tag(2)
    private String body;

    /**
     * 发送者ID
     */
    @Tag(3)
    private String sender;

    /**
     * 接收者ID
     */
    @Tag(4)
    private String receiver;

    /**
     * 客户端设备渠道
     */
    @Tag(6)
    private Integer channelId;

    /**
     * 发送时间
     */
    @Tag(7)
    private Long crateTime;

    /**
     * 官方消息ID
     */
    @Tag(8)
    private Long officialId;

    /**
     * The quote text is sent alongside the body under tag 9.
     */
    @Tag(9)
    private String quote;

    /**
     * Builds a readable dump of the request in which quote is left out and any null field prints
     * as the word null.
     */
    @Override
    public String toString() {
        return "MessageSendReq{" +
                "accountId='" + accountId + '\'' +
                ", body='" + body + '\'' +
                ", sender='" + sender + '\'' +
                ", receiver='" + receiver + '\'' +
                ", channelId=" + channelId +
                ", crateTime=" + crateTime +
                ", officialId='" + officialId + '\'' +
                '}';
    }
}
