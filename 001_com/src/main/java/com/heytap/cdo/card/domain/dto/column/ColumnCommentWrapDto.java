/*
 * Pairs a ResultDto with the caller's own comment in one protostuff message, both set and read
 * through plain accessors.
 */
package com.heytap.cdo.card.domain.dto.column;

import com.oppo.cdo.common.domain.dto.ResultDto;

import io.protostuff.Tag;

public class ColumnCommentWrapDto {

    /**
     * Tag 1 holds the result and tag 2 the comment; either may be null when unset.
     */
    @Tag(1)
    private ResultDto resultDto;

    @Tag(2)
    private CommentDetailDto myComment;

    public CommentDetailDto getMyComment() {
        return myComment;
    }

    public ResultDto getResultDto() {
        return resultDto;
    }

    public void setMyComment(CommentDetailDto myComment) {
        this.myComment = myComment;
    }

    public void setResultDto(ResultDto resultDto) {
        this.resultDto = resultDto;
    }

    @Override
    public String toString() {
        return "ColumnCommentWrapDto{" + "resultDto=" + resultDto + ", myComment=" + myComment + '}';
    }
}
