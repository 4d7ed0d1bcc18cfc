/*
 * Holds the query fields for a page of top-level comments on one topic (requester id, topic id,
 * sort type and client metadata) on top of the paging data inherited from AbsPageRequest. Each
 * field is bound to a protostuff tag number from 20 upward.
 */
package com.heytap.global.community.domain.req.comment;

import com.heytap.global.community.domain.scaffold.AbsPageRequest;
import com.heytap.global.community.domain.scaffold.ClientMeta;

import io.protostuff.Tag;

/**
 * Description: The first-level comment list inquiry request pojo
 *
 */
public class CommentPageQueryRequest extends AbsPageRequest {

    /**
     * User id
     */
    @Tag(value = 20)
    private String userId;

    /**
     * topic id
     */
    @Tag(value = 21)
    private Long tid;

    /**
     * sort type
     */
    @Tag(value = 22)
    private Integer sortType = 0;

    /**
     * Client information
     */
    @Tag(value = 23)
    private ClientMeta clientMeta;

    public ClientMeta getClientMeta() {
        return clientMeta;
    }

    /**
     * Starts at 0, but setSortType accepts null, so callers may get null back here.
     */
    public Integer getSortType() {
        return sortType;
    }

    /**
     * This is a boxed Long, so it is null when the topic id was never set.
     */
    public Long getTid() {
        return tid;
    }

    public String getUserId() {
        return userId;
    }

    public void setClientMeta(ClientMeta clientMeta) {
        this.clientMeta = clientMeta;
    }

    public void setSortType(Integer sortType) {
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
        // Prints only the four fields declared here, not the inherited paging fields.
        return "CommentPageQueryRequest{" +
                "userId='" + userId + '\'' +
                ", tid=" + tid +
                ", sortType=" + sortType +
                ", clientMeta=" + clientMeta +
                '}';
    }
}
