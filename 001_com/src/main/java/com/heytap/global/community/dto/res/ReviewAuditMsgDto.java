/*
 * Pairs a review, held as a ReviewDto, with the AuditFailMsgDto giving why it failed review; both
 * are nested protostuff messages under tags 1 and 2, and either may be null.
 */
package com.heytap.global.community.dto.res;

import com.heytap.global.community.dto.res.comment.ReviewDto;

import io.protostuff.Tag;

public class ReviewAuditMsgDto {
    @Tag(1)
    private ReviewDto reviewDto;
    @Tag(2)
    private AuditFailMsgDto auditFailMsgDto;

    public AuditFailMsgDto getAuditFailMsgDto() {
        return auditFailMsgDto;
    }

    public ReviewDto getReviewDto() {
        return reviewDto;
    }

    public void setAuditFailMsgDto(AuditFailMsgDto auditFailMsgDto) {
        this.auditFailMsgDto = auditFailMsgDto;
    }

    public void setReviewDto(ReviewDto threadInstance) {
        this.reviewDto = threadInstance;
    }

    @Override
    public String toString() {
        return "ThreadInstanceDto{" +
                "ReviewDto=" + reviewDto +"}";
    }
}
