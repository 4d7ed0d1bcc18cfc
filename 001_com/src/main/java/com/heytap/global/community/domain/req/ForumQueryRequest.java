/*
 * Query parameters for one forum, built on AbsRequest and carrying protostuff field tags 10 to 15.
 * Besides the forum id, it holds an offset and a limit for top threads, a sort order, a thread
 * type filter and the requesting user id. A newly constructed request starts with offset and limit
 * 0, CREATE_TIMESTAMP_DESC and NORMAL. The setters store any value, including negative offsets or
 * limits and null enums.
 */
package com.heytap.global.community.domain.req;

import com.heytap.global.community.domain.commons.ThreadSortTypeEnum;
import com.heytap.global.community.domain.commons.ThreadTypeEnum;
import com.heytap.global.community.domain.scaffold.AbsRequest;

import io.protostuff.Tag;

public class ForumQueryRequest extends AbsRequest {

    /**
     * The Tag tags are field numbers starting at 10, presumably leaving room for AbsRequest fields
     * below 10; the numbers must stay stable once in use.
     */
    @Tag(10)
    private long fid;
    /**
     * Starts at 0, so a request that never sets it begins from the first top thread.
     */
    @Tag(11)
    private int topThreadOffset = 0;
    @Tag(12)
    private int topThreadLimit = 0;
    @Tag(13)
    private ThreadSortTypeEnum sortType = ThreadSortTypeEnum.CREATE_TIMESTAMP_DESC;

    /**
     * Defaults to NORMAL, unlike ForumRecommendQueryRequest, which defaults to ALL.
     */
    @Tag(14)
    private ThreadTypeEnum topThreadType = ThreadTypeEnum.NORMAL;

    /**
     * Null unless set; nothing here links it to any AbsRequest field.
     */
    @Tag(15)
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
