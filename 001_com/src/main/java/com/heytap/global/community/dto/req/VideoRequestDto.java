/*
 * Describes one video in a request (its URL, cover image URL, source and duration), each under a
 * protostuff tag.
 */
package com.heytap.global.community.dto.req;

import io.protostuff.Tag;

public class VideoRequestDto {
    /**视频URL*/
    @Tag(1)
    private String videoUrl;
    /**视频封面地址*/
    @Tag(2)
    private String overUrl;
    /**视频来源*/
    @Tag(3)
    private String videoSource;
    /**
     * Boxed Long, so a missing duration stays null rather than 0.
     */
    @Tag(4)
    private Long duration;

    public Long getDuration() {
        return duration;
    }

    public String getOverUrl() {
        return overUrl;
    }

    public String getVideoSource() {
        return videoSource;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }

    public void setOverUrl(String overUrl) {
        this.overUrl = overUrl;
    }

    public void setVideoSource(String videoSource) {
        this.videoSource = videoSource;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
