package com.heytap.cdo.card.domain.dto.comment;

import java.util.List;

import io.protostuff.Tag;

/**
 * A recommended comment card's item: the commented resource (an app or another resource), its
 * name, icon and total grade, its comments and the link that the item opens.
 */
public class CommentResourceDto {
    @Tag(1)
    private Object resource;

    @Tag(2)
    private String name;

    @Tag(3)
    private String icon;

    @Tag(4)
    private String grade;

    @Tag(5)
    private List<CommentDto> comments;

    @Tag(6)
    private String jump;

    public Object getResource() {
        return resource;
    }

    public void setResource(Object resource) {
        this.resource = resource;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public List<CommentDto> getComments() {
        return comments;
    }

    public void setComments(List<CommentDto> comments) {
        this.comments = comments;
    }

    public String getJump() {
        return jump;
    }

    public void setJump(String jump) {
        this.jump = jump;
    }
}
