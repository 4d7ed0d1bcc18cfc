package com.heytap.global.community.domain.res;

import io.protostuff.Tag;

/**
 * The user who posted a thread or comment.
 */
public class UserDetail {
    @Tag(1)
    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
