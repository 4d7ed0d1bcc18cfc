/*
 * Describes a video reached through a web link: the video URL, a cover image URL, an int source
 * code and a duration.
 */
package com.heytap.global.community.dto.res;

import io.protostuff.Tag;

/**
 * Description   H5链接
 **/
public class HtmlVideoDto {
    @Tag(1)
    private String videoUrl;

    @Tag(2)
    private String coverUrl;

    @Tag(3)
    private int videoSource;

    /**
     * duration is a boxed Long and is null when unset, unlike videoSource, which reads 0; unboxing
     * a null duration throws NullPointerException.
     */
    @Tag(4)
    private Long duration;

    public String getCoverUrl() {
        return coverUrl;
    }

    public Long getDuration() {
        return duration;
    }

    public int getVideoSource() {
        return videoSource;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }

    public void setVideoSource(int videoSource) {
        this.videoSource = videoSource;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
