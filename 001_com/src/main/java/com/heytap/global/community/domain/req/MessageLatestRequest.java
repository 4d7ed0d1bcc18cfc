/*
 * Holds an officialId with the id and time of the latest message known, for a request that fetches
 * newer messages. @Tag 1 to 3 fix each field's protostuff number, and fields that are never set
 * stay null.
 */
package com.heytap.global.community.domain.req;

import io.protostuff.Tag;

/**
 * @描述 拉取最新消息请求参数
 */
public class MessageLatestRequest {

    /**
     * 主帐号
     */
    @Tag(1)
    private Long officialId;

    /**
     * 消息Id
     */
    @Tag(2)
    private Long latestMessageId;

    /**
     * 消息时间
     */
    @Tag(3)
    private Long latestTime;

    public void setLatestMessageId(Long latestMessageId) {
        this.latestMessageId = latestMessageId;
    }

    public void setLatestTime(Long latestTime) {
        this.latestTime = latestTime;
    }

    public void setOfficialId(Long officialId) {
        this.officialId = officialId;
    }

    public Long getLatestMessageId() {
        return latestMessageId;
    }

    public Long getLatestTime() {
        return latestTime;
    }

    public Long getOfficialId() {
        return officialId;
    }
}
