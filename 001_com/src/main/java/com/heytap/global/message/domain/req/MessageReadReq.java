/*
 * Read-marking request with account, channel, official message id, and the id and timestamp of the
 * latest private message.
 */
package com.heytap.global.message.domain.req;

import io.protostuff.Tag;

import lombok.Getter;
import lombok.Setter;

/**
 * Every field is a boxed type, so a field absent from the input stays null rather than 0 and needs
 * a null check before unboxing.
 */
@Getter
@Setter
public class MessageReadReq {
    /**
     * 账号ID
     */
    @Tag(1)
    private String accountId;

    /**
     * 客户端设备渠道
     */
    @Tag(2)
    private Integer channelId;

    /**
     * 官方消息ID
     */
    @Tag(3)
    private Long officialId;

    /**
     * 该用户最新一条私信的ID
     */
    @Tag(4)
    private Long latestMessageId;

    /**
     * 最新一条私信时间戳
     */
    @Tag(5)
    private Long latestTime;
}
