/*
 * Holds the data for one cache update: a list of message ids, the id of the newest message, a
 * reversal flag and a creation time. The four-argument constructor sets all of them at once, and
 * setters can replace each one later. The no-argument constructor leaves the Long fields and the
 * list null and the flag 0. The list is kept by reference, so later changes the caller makes to it
 * show through getMsgIdList.
 */
package com.heytap.global.message.domain;

import java.util.List;

public class CacheUpdateInfo {
    private List<Long> msgIdList;
    // 最新一条消息的id
    private Long latestMsgId;

    /**
     * Stored as a plain int with no range check; MessageConstants defines NO_REVERSE as 0 and
     * REVERSE as 1.
     */
    private int isReverse;

    private Long createTime;

    public CacheUpdateInfo(List<Long> msgIdList,Long latestMsgId,
                           int isReverse,Long createTime){
        this.msgIdList=msgIdList;
        this.latestMsgId=latestMsgId;
        this.isReverse=isReverse;
        this.createTime=createTime;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public int getIsReverse() {
        return isReverse;
    }

    public Long getLatestMsgId() {
        return latestMsgId;
    }

    public List<Long> getMsgIdList() {
        return msgIdList;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setIsReverse(int isReverse) {
        this.isReverse = isReverse;
    }

    public void setLatestMsgId(Long latestMsgId) {
        this.latestMsgId = latestMsgId;
    }

    public void setMsgIdList(List<Long> msgIdList) {
        this.msgIdList = msgIdList;
    }

    public CacheUpdateInfo() {
    }
}
