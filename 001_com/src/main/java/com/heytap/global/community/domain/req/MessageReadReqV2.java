/*
 * Request to mark messages read for an officialId. It carries a message id, a time and a type,
 * with @Tag 1 to 4 setting the protostuff field numbers.
 */
package com.heytap.global.community.domain.req;

import io.protostuff.Tag;

/**
 * @描述 标记已读请求参数
 */
public class MessageReadReqV2 {
    /**
     * 主账号
     */
    @Tag(1)
    private Long officialId;

    /**
     * 消息id
     */
    @Tag(2)
    private Long messageId;

    /**
     * 消息时间
     */
    @Tag(3)
    private Long latestTime;

    /**
     * 类型
     */
    @Tag(4)
    private int type = 1;

    public void setLatestTime(Long latestTime) {
        this.latestTime = latestTime;
    }

    public void setMessageId(Long messageId) {
        this.messageId = messageId;
    }

    public void setOfficialId(Long officialId) {
        this.officialId = officialId;
    }

    /**
     * type stays 1 unless this is called, while the three Long fields stay null until they are
     * set.
     */
    public void setType(int type) {
        this.type = type;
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
}
