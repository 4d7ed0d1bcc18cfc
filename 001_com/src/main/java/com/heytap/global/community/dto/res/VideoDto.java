package com.heytap.global.community.dto.res;

import io.protostuff.Tag;

/**
 * Nested payload of the server responses: a thread's video, whose link the video detail plays
 * (the same fields as the card's {@code com.heytap.cdo.card.domain.dto.games.resource.VideoDto}).
 */
public class VideoDto {
    @Tag(1)
    private String link;

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
