package com.heytap.global.community.domain.req;

import com.heytap.global.community.domain.commons.ThreadSortTypeEnum;
import com.heytap.global.community.domain.commons.ThreadTypeEnum;
import com.heytap.global.community.domain.scaffold.AbsRequest;

import j.a.y0;

public class ForumQueryRequest extends AbsRequest {

    /**
     * The y0 tags are field numbers starting at 10, presumably leaving room for AbsRequest fields
     * below 10; the numbers must stay stable once in use.
     */
    @y0(10)
    private long fid;
    @y0(11)
    private int topThreadOffset = 0;
    /**
     * A default of 0 means no top threads are asked for unless it is set.
     */
    @y0(12)
    private int topThreadLimit = 0;
    @y0(13)
    private ThreadSortTypeEnum sortType = ThreadSortTypeEnum.CREATE_TIMESTAMP_DESC;

    /**
     * Defaults to NORMAL, unlike ForumRecommendQueryRequest, which defaults to ALL.
     */
    @y0(14)
    private ThreadTypeEnum topThreadType = ThreadTypeEnum.NORMAL;

    @y0(15)
    private String userId;

    public long getFid() {
        return fid;
    }

    public ThreadSortTypeEnum getSortType() {
        return sortType;
    }

    public int getTopThreadLimit() {
        return topThreadLimit;
    }

    /**
     * 从指定偏移值开始拉
     * @return
     */
    public int getTopThreadOffset() {
        return topThreadOffset;
    }

    public ThreadTypeEnum getTopThreadType() {
        return topThreadType;
    }

    public String getUserId() {
        return userId;
    }

    public void setFid(long fid) {
        this.fid = fid;
    }

    public void setSortType(ThreadSortTypeEnum sortType) {
        this.sortType = sortType;
    }

    public void setTopThreadLimit(int topThreadLimit) {
        this.topThreadLimit = topThreadLimit;
    }

    public void setTopThreadOffset(int topThreadOffset) {
        this.topThreadOffset = topThreadOffset;
    }

    public void setTopThreadType(ThreadTypeEnum topThreadType) {
        this.topThreadType = topThreadType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
