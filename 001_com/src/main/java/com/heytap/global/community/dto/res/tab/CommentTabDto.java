/*
 * Extends ContentTabDto with the first page of comments for a tab, stored under protostuff tag 21.
 */
package com.heytap.global.community.dto.res.tab;

import com.heytap.global.community.dto.res.comment.CommentDto;

import io.protostuff.Tag;

import java.util.List;

public class CommentTabDto extends ContentTabDto {

    /**
     * Tag 21 must stay distinct from every tag number ContentTabDto declares, because protostuff
     * numbers inherited fields in one space.
     */
    @Tag(21)
    private List<CommentDto> firstPageElement;

    public List<CommentDto> getFirstPageElement() {
        return firstPageElement;
    }

    public void setFirstPageElement(List<CommentDto> firstPageElement) {
        this.firstPageElement = firstPageElement;
    }

    @Override
    public String toString() {
        return "CommentTabDto{" + super.toString() +
                "firstPageElement=" + firstPageElement +
                '}';
    }
}
