package com.heytap.global.community.dto.res.message;

import io.protostuff.Tag;

/**
 * Nested payload of the server responses: the text that a message's card shows.
 */
public class SidebarInfoDto {
    @Tag(1)
    private String content;

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
