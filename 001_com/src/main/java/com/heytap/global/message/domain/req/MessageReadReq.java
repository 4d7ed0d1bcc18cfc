package com.heytap.global.message.domain.req;

import j.a.y0;

import lombok.Getter;
import lombok.Setter;

/**
 * Wrapper types let unset fields stay null, which tells "not sent" apart from 0.
 */
@Getter
@Setter
public class MessageReadReq {
    /**
     * 账号ID
     */
    @y0(1)
    private String accountId;

    /**
     * 客户端设备渠道
     */
    @y0(2)
    private Integer channelId;

    /**
     * 官方消息ID
     */
    @y0(3)
    private Long officialId;

    /**
     * 该用户最新一条私信的ID
     */
    @y0(4)
    private Long latestMessageId;

    /**
     * 最新一条私信时间戳
     */
    @y0(5)
    private Long latestTime;
}
