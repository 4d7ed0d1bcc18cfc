package com.heytap.global.community.dto.req;

import io.protostuff.Tag;

/**
 * A reply to a review: the review it hangs under, the entry it answers and its text.
 */
public class ReviewFormRequest {
    @Tag(1)
    private long rootId;
    @Tag(2)
    private long parentId;
    @Tag(3)
    private String content;

    public long getRootId() {
        return rootId;
    }

    public void setRootId(long rootId) {
        this.rootId = rootId;
    }

    public long getParentId() {
        return parentId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
