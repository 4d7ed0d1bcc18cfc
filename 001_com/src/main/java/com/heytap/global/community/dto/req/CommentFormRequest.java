package com.heytap.global.community.dto.req;

import io.protostuff.Tag;

/**
 * A comment on a thread; a reply also names its root comment and the comment it answers.
 */
public class CommentFormRequest {
    @Tag(1)
    private long tid;
    @Tag(2)
    private long rootId;
    @Tag(3)
    private long parentId;
    @Tag(4)
    private String content;

    public void setTid(long tid) {
        this.tid = tid;
    }

    public void setRootId(long rootId) {
        this.rootId = rootId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
