/*
 * Collects why a piece of content failed review: a free-text reason, the failing text, and
 * per-item failures for videos and pictures held as lists of AuditFailVideoDto and
 * AuditFailPicDto. protostuff writes the two lists as repeated nested messages under tags 3 and 4.
 */
package com.heytap.global.community.dto.res;

import io.protostuff.Tag;

import java.util.List;

/**
 * Description of this class 主题，帖子的审核失败原因
 **/
public class AuditFailMsgDto {

    @Tag(1)
    private String personAuditReason;

    @Tag(2)
    private String failText;

    /**
     * Setters store the list reference as given and getters return that same list, so changes made
     * through either side are shared; null means no list was set.
     */
    @Tag(3)
    private List<AuditFailVideoDto> failVideos;

    @Tag(4)
    private List<AuditFailPicDto> failPics;

    public List<AuditFailPicDto> getFailPics() {
        return failPics;
    }

    public String getFailText() {
        return failText;
    }

    public List<AuditFailVideoDto> getFailVideos() {
        return failVideos;
    }

    public String getPersonAuditReason() {
        return personAuditReason;
    }

    public void setFailPics(List<AuditFailPicDto> failPics) {
        this.failPics = failPics;
    }

    public void setFailText(String failText) {
        this.failText = failText;
    }

    public void setFailVideos(List<AuditFailVideoDto> failVideos) {
        this.failVideos = failVideos;
    }

    public void setPersonAuditReason(String personAuditReason) {
        this.personAuditReason = personAuditReason;
    }

    @Override
    public String toString() {
        return "AuditFailMsgDto{" +
                "personAuditReason='" + personAuditReason + '\'' +
                ", failText='" + failText + '\'' +
                ", failVideos=" + failVideos +
                ", failPics=" + failPics +
                '}';
    }
}
