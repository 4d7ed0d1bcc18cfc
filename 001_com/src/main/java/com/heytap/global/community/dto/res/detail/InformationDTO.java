/*
 * Holds the media gallery for a detail page as two lists, videos under tag 1 and images under tag
 * 2. Either list may be null or empty, and the setters keep the caller's list objects rather than
 * copies.
 */
package com.heytap.global.community.dto.res.detail;

import io.protostuff.Tag;

import java.util.List;

public class InformationDTO {
    @Tag(1)
    private List<DetailVideo> videos;
    @Tag(2)
    private List<DetailImage> images;

    public List<DetailImage> getImages() {
        return images;
    }

    public List<DetailVideo> getVideos() {
        return videos;
    }

    public void setImages(List<DetailImage> images) {
        this.images = images;
    }

    public void setVideos(List<DetailVideo> videos) {
        this.videos = videos;
    }

    @Override
    public String toString() {
        return "InformationDTO{" +
                "videos=" + videos +
                ", images=" + images +
                '}';
    }
}
