/*
 * Holds the query fields for a page of replies under one first-level comment (requester id,
 * comment id, sort type, client metadata and topic id) on top of AbsPageRequest's paging data,
 * each bound to a protostuff tag from 20 upward. Unlike CommentPageQueryRequest, sortType is a
 * primitive int here, so it can never be null, while tid stays a boxed Long that may be null.
 */
package com.heytap.global.community.domain.req.comment;

import com.heytap.global.community.domain.scaffold.AbsPageRequest;
import com.heytap.global.community.domain.scaffold.ClientMeta;

import io.protostuff.Tag;

/**
 * Description: Secondary comment list request pojo
 *
 */
public class LeafCommentPageQueryRequest extends AbsPageRequest {

    /**
     * User id
     */
    @Tag(value = 20)
    private String userId;

    /**
     * Primary comment id
     */
    @Tag(value = 21)
    private long commentId;

    /**
     * sort type
     */
    @Tag(value = 22)
    private int sortType = 0;

    /**
     * Client information
     */
    @Tag(value = 23)
    private ClientMeta clientMeta;

    /**
     * Topic id
     */
    @Tag(value = 24)
    private Long tid;

    public ClientMeta getClientMeta() {
        return clientMeta;
    }

    /**
     * This is a primitive long, so an unset comment id reads as 0.
     */
    public long getCommentId() {
        return commentId;
    }

    public int getSortType() {
        return sortType;
    }

    public Long getTid() {
        return tid;
    }

    public String getUserId() {
        return userId;
    }

    public void setClientMeta(ClientMeta clientMeta) {
        this.clientMeta = clientMeta;
    }

    public void setCommentId(long commentId) {
        this.commentId = commentId;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    public void setTid(Long tid) {
        this.tid = tid;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // Prints only this class's five fields, not the inherited paging data.
        return "LeafCommentPageQueryRequest{" +
                "userId='" + userId + '\'' +
                ", commentId=" + commentId +
                ", sortType=" + sortType +
                ", clientMeta=" + clientMeta +
                ", tid=" + tid +
                '}';
    }
}
