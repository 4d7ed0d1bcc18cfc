/*
 * Describes one page of comments for a column: the comment entries, paging position, total count,
 * the caller's own comment and the related comment card. It is a plain protostuff bean with no
 * logic; TopicColumnDetailDto carries the same comment fields except pageKey.
 */
package com.heytap.cdo.card.domain.dto.column;

import io.protostuff.Tag;

import java.util.List;

public class CommentDetailListDto {

    /**
     * True when no further page follows; the field is named isEnd but its accessors are isEnd()
     * and setEnd(), so bean tools see a property named "end".
     */
    @Tag(1)
    private boolean isEnd;

    @Tag(2)
    private List<CommentDetailDto> commentDetailDtos;

    /**
     * Cursor and pageKey are both ints that default to 0 when not set; this class does not advance
     * them.
     */
    @Tag(3)
    private int cursor;

    @Tag(4)
    private int pageKey;

    /**
     * The total is set separately and is not derived from the size of commentDetailDtos.
     */
    @Tag(5)
    private int commentTotal;

    @Tag(6)
    private CommentDetailDto myComment;

    @Tag(7)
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

    public int getPageKey() {
        return pageKey;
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
     * Takes the value as "end" to match the bean property name rather than the field name.
     */
    public void setEnd(boolean end) {
        isEnd = end;
    }

    public void setMyComment(CommentDetailDto myComment) {
        this.myComment = myComment;
    }

    public void setPageKey(int pageKey) {
        this.pageKey = pageKey;
    }

    /**
     * Prints every field, including the full comment list, so output grows with the page size.
     */
    @Override
    public String toString() {
        return "CommentDetailListDto{" + "isEnd=" + isEnd + ", commentDetailDtos=" + commentDetailDtos + ", cursor="
                + cursor + ", pageKey=" + pageKey + ", commentTotal=" + commentTotal + ", myComment=" + myComment
                + ", commentColumnCardDto=" + commentColumnCardDto + '}';
    }
}
