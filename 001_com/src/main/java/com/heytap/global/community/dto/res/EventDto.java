package com.heytap.global.community.dto.res;

import io.protostuff.Tag;

/**
 * One event of the event config: its tag (category) and id (name).
 */
public class EventDto {
    @Tag(1)
    private String tag;
    @Tag(2)
    private String id;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
