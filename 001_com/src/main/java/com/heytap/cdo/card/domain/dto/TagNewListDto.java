/*
 * A card that holds a tag list title and a list of TagNewDto entries under tags 201 and 202, on
 * top of the CardDto fields.
 */
package com.heytap.cdo.card.domain.dto;

import io.protostuff.Tag;

import java.util.List;

public class TagNewListDto extends CardDto {

    /**
     * 标签名
     */
    @Tag(201)
    String title;

    /**
     * 标签列表
     */
    @Tag(202)
    List<TagNewDto> tagNewDtoList;

    public List<TagNewDto> getTagNewDtoList() {
        return tagNewDtoList;
    }

    public String getTitle() {
        return title;
    }

    public void setTagNewDtoList(List<TagNewDto> tagNewDtoList) {
        this.tagNewDtoList = tagNewDtoList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Appends super.toString(), so the inherited card fields follow this class's own fields in
        // the output.
        return "TagNewListDto{" +
                "title='" + title + '\'' +
                ", tagNewDtoList=" + tagNewDtoList +
                "} " + super.toString();
    }
}
