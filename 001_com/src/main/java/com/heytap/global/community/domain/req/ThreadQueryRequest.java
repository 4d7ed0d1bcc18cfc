/*
 * Request for one thread's detail, built on AbsRequest and tagged from 10 for protostuff. Besides
 * the thread id, it can ask for a number of top replies in a chosen order, and it names the
 * requesting user. A new instance asks for no top replies in newest-first order until setters
 * change that. The setters accept any value, including a negative limit or a null sort type.
 */
package com.heytap.global.community.domain.req;

import com.heytap.global.community.domain.commons.ReplySortTypeEnum;
import com.heytap.global.community.domain.scaffold.AbsRequest;

import io.protostuff.Tag;

/**
 * 帖子详情请求参数
 *
 */
public class ThreadQueryRequest extends AbsRequest {

    /**
     * thread identification, which is necessary
     */
    @Tag(10)
    private long tid;

    /**
     * fetch {replyLimit} top replies, 0 for no top replies, optional
     */
    @Tag(11)
    private int topReplyLimit = 0;

    /**
     * sort type of top replies, optional, defualt: {@link ReplySortTypeEnum#CREATE_TIME_DESC}
     */
    @Tag(12)
    private ReplySortTypeEnum sortType = ReplySortTypeEnum.CREATE_TIME_DESC;

    /**
     * Null unless set; it is shown in toString but used nowhere else in this class.
     */
    @Tag(13)
    private String userId;

    public ReplySortTypeEnum getSortType() {
        return sortType;
    }

    public long getTid() {
        return tid;
    }

    public int getTopReplyLimit() {
        return topReplyLimit;
    }

    public String getUserId() {
        return userId;
    }

    public void setSortType(ReplySortTypeEnum sortType) {
        this.sortType = sortType;
    }

    public void setTid(long tid) {
        this.tid = tid;
    }

    public void setTopReplyLimit(int topReplyLimit) {
        this.topReplyLimit = topReplyLimit;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // Prints the enum by name: a request with tid 5 and no other changes prints
        // ThreadQueryRequest{tid=5, topReplyLimit=0, sortType=CREATE_TIME_DESC, userId='null'}.
        return new StringBuilder().append("ThreadQueryRequest{")
                .append("tid=").append(tid)
                .append(", topReplyLimit=").append(topReplyLimit)
                .append(", sortType=").append(sortType)
                .append(", userId='").append(userId).append('\'')
                .append('}')
                .toString();
    }
}
