/*
 * Provides the comment part of a topic column's detail page on top of the stats fields from
 * BaseStatsDto. It carries the same comment data as CommentDetailListDto except pageKey, all as
 * plain protostuff fields with no logic.
 */
package com.heytap.cdo.card.domain.dto.column;

import com.heytap.cdo.card.domain.dto.BaseStatsDto;

import io.protostuff.Tag;

import java.util.List;

/**
 * @description: 该处为页面需要的内容,复用部分
 */
public class TopicColumnDetailDto extends BaseStatsDto {
    /**
     * Tags 11 to 16 are used here, so these must stay distinct from any tags in BaseStatsDto.
     */
    @Tag(11)
    private boolean isEnd;

    @Tag(12)
    private List<CommentDetailDto> commentDetailDtos;

    /**
     * Cursor and commentTotal default to 0 when unset and are not derived from the comment list.
     */
    @Tag(13)
    private int cursor;

    @Tag(14)
    private int commentTotal;

    @Tag(15)
    private CommentDetailDto myComment;

    /**
     * Related comment card; null when the page has none.
     */
    @Tag(16)
    private CommentColumnCardDto commentColumnCardDto;

    public CommentColumnCardDto getCommentColumnCardDto() {
        return commentColumnCardDto;
    }

    public List<CommentDetailDto> getCommentDetailDtos() {
        return commentDetailDtos;
    }

    public int getCommentTotal() {
        return commentTotal;
    }

    public int getCursor() {
        return cursor;
    }

    public CommentDetailDto getMyComment() {
        return myComment;
    }

    public boolean isEnd() {
        return isEnd;
    }

    public void setCommentColumnCardDto(CommentColumnCardDto commentColumnCardDto) {
        this.commentColumnCardDto = commentColumnCardDto;
    }

    public void setCommentDetailDtos(List<CommentDetailDto> commentDetailDtos) {
        this.commentDetailDtos = commentDetailDtos;
    }

    public void setCommentTotal(int commentTotal) {
        this.commentTotal = commentTotal;
    }

    public void setCursor(int cursor) {
        this.cursor = cursor;
    }

    /**
     * Named setEnd so bean tools map it to the "end" property read by isEnd().
     */
    public void setEnd(boolean end) {
        isEnd = end;
    }

    public void setMyComment(CommentDetailDto myComment) {
        this.myComment = myComment;
    }
}
