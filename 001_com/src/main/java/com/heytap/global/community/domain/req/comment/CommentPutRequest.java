/*
 * Carries the data for posting a comment or a reply: the text, the author id, the topic id, and
 * the parent and first-level comment ids, plus client metadata, each bound to a protostuff tag
 * number. The three ids are primitive longs, so an id that was never set reads as 0 rather than
 * null.
 */
package com.heytap.global.community.domain.req.comment;

import com.heytap.global.community.domain.scaffold.AbsRequest;
import com.heytap.global.community.domain.scaffold.ClientMeta;

import io.protostuff.Tag;

/**
 * Description: Create and reply to comment entity
 *
 */
public class CommentPutRequest extends AbsRequest {
    /**
     * Tag 10 is the lowest tag in this class; any new field needs a tag number not already used
     * here or in AbsRequest.
     */
    @Tag(value = 10)
    private ClientMeta clientMeta;
    /**
     * Content
     */
    @Tag(value = 11)
    private String content;
    /**
     * User id
     */
    @Tag(value = 12)
    private String userId;

    /**
     * tid topic id of the post
     */
    @Tag(value = 13)
    private long tid;

    /**
     * Comment id for replying
     */
    @Tag(value = 14)
    private long parentId;

    /**
     * The first-level comment id
     */
    @Tag(value = 15)
    private long rootId;

    public ClientMeta getClientMeta() {
        return clientMeta;
    }

    public String getContent() {
        return content;
    }

    public long getParentId() {
        return parentId;
    }

    public long getRootId() {
        return rootId;
    }

    public long getTid() {
        return tid;
    }

    public String getUserId() {
        return userId;
    }

    public void setClientMeta(ClientMeta clientMeta) {
        this.clientMeta = clientMeta;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public void setRootId(long rootId) {
        this.rootId = rootId;
    }

    public void setTid(long tid) {
        this.tid = tid;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // Includes the full comment text and the user id, so the string grows with the length of
        // the content.
        return "CommentPutRequest{" +
                "clientMeta=" + clientMeta +
                ", content='" + content + '\'' +
                ", userId='" + userId + '\'' +
                ", tid=" + tid +
                ", parentId=" + parentId +
                ", rootId=" + rootId +
                '}';
    }
}
