/*
 * Pairs one video URL with the message explaining why that video failed review; it is the element
 * type of the failVideos list in AuditFailMsgDto.
 */
package com.heytap.global.community.dto.res;

import io.protostuff.Tag;

/**
 * Description of this class 主题，帖子的审核失败原因
 **/
public class AuditFailVideoDto {

    @Tag(1)
    private String videoUrl;

    @Tag(2)
    private String failMsg;

    public String getFailMsg() {
        return failMsg;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setFailMsg(String failMsg) {
        this.failMsg = failMsg;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    @Override
    public String toString() {
        return "AuditFailVideoDto{" +
                "videoUrl='" + videoUrl + '\'' +
                ", failMsg='" + failMsg + '\'' +
                '}';
    }
}
