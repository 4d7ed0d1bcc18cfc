/*
 * A column card that adds a column comment and the topic it belongs to on top of AbsColumnCardDto,
 * serialized with protostuff.
 */
package com.heytap.cdo.card.domain.dto.column;

import io.protostuff.Tag;

public class CommentColumnCardDto extends AbsColumnCardDto {

    /**
     * Tags start at 101; topicId is a primitive long, so an unset topic reads as 0.
     */
    @Tag(101)
    private ColumnCommentDto columnComment;

    @Tag(102)
    private long topicId;

    public ColumnCommentDto getColumnComment() {
        return columnComment;
    }

    public long getTopicId() {
        return topicId;
    }

    public void setColumnComment(ColumnCommentDto columnComment) {
        this.columnComment = columnComment;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }

    @Override
    public String toString() {
        return "CommentColumnCardDto{" + "columnComment=" + columnComment + ", topicId=" + topicId + '}';
    }
}
