package com.heytap.cdo.card.domain.dto.games.resource;

import io.protostuff.Tag;

/**
 * Video of a thread.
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

    @Tag(2)
    private String thumbnail;

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }
}
