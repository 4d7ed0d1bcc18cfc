/*
 * Extends ContentTabDto with the first page of recommended threads, stored under protostuff tag
 * 21.
 */
package com.heytap.global.community.dto.res.tab;

import com.heytap.global.community.dto.res.ThreadDto;

import io.protostuff.Tag;

import java.util.List;

public class RecommendTabDto extends ContentTabDto {

    /**
     * Sharing tag 21 with CommentTabDto's list is allowed because each class gets its own schema,
     * but the number must not collide with ContentTabDto's tags.
     */
    @Tag(21)
    private List<ThreadDto> firstPageElement;


    public List<ThreadDto> getFirstPageElement() {
        return firstPageElement;
    }

    public void setFirstPageElement(List<ThreadDto> firstPageElement) {
        this.firstPageElement = firstPageElement;
    }

    @Override
    public String toString() {
        return "RecommendTabDto{" + super.toString() +
                "firstPageElement=" + firstPageElement +
                '}';
    }
}
