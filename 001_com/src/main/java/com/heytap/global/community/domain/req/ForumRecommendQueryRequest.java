/*
 * Query parameters for recommended forums, built on AbsRequest with protostuff tags 11 to 15.
 * forumLimit caps the forums and topThreadLimit caps the top threads. The sort order defaults to
 * CREATE_TIMESTAMP_DESC and the thread type filter to ALL.
 */
package com.heytap.global.community.domain.req;

import com.heytap.global.community.domain.commons.ThreadSortTypeEnum;
import com.heytap.global.community.domain.commons.ThreadTypeEnum;
import com.heytap.global.community.domain.scaffold.AbsRequest;

import io.protostuff.Tag;

/**
 * 推荐版块下帖子排序策略
 *
 */
public class ForumRecommendQueryRequest extends AbsRequest {
    /**
     * Has no initializer, so a new instance starts at 0, the same as topThreadLimit.
     */
    @Tag(11)
    private int forumLimit;

    @Tag(12)
    private int topThreadLimit = 0;
    @Tag(13)
    private ThreadSortTypeEnum sortType = ThreadSortTypeEnum.CREATE_TIMESTAMP_DESC;

    /**
     * 默认匹配所有类型
     */
    @Tag(14)
    private ThreadTypeEnum topThreadType = ThreadTypeEnum.ALL;

    /**
     * Null unless set by the caller.
     */
    @Tag(15)
    private String userId;

    public int getForumLimit() {
        return forumLimit;
    }

    public ThreadSortTypeEnum getSortType() {
        return sortType;
    }

    public int getTopThreadLimit() {
        return topThreadLimit;
    }

    public ThreadTypeEnum getTopThreadType() {
        return topThreadType;
    }

    public String getUserId() {
        return userId;
    }

    public void setForumLimit(int forumLimit) {
        this.forumLimit = forumLimit;
    }

    public void setSortType(ThreadSortTypeEnum sortType) {
        this.sortType = sortType;
    }

    public void setTopThreadLimit(int topThreadLimit) {
        this.topThreadLimit = topThreadLimit;
    }

    public void setTopThreadType(ThreadTypeEnum topThreadType) {
        this.topThreadType = topThreadType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
