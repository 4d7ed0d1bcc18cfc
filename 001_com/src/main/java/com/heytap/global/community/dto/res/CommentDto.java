/*
 * Holds one comment as a Protostuff-tagged data object, with getters and setters for every field
 * and a toString that prints them all. Replies nest through subComment as further CommentDto
 * instances, so one comment can carry a tree of replies. toString walks that tree through each
 * list element's own toString.
 */
package com.heytap.global.community.dto.res;

import io.protostuff.Tag;

import java.util.List;

/**
 * Each field carries a distinct Tag index from 1 to 14, following declaration order. Index values
 * must stay unique, so new fields take new numbers.
 */
public class CommentDto {

    /**
     * Protostuff matches fields by these numbers rather than by name. A field may be renamed
     * freely, but changing a number breaks data already encoded under the old one.
     */
    @Tag(1)
    private long id;
    @Tag(2)
    private long tid;
    @Tag(3)
    private long rootId;
    @Tag(4)
    private long parentId;
    /**
     * The field is named isSelf, but the bean property is self: the getter is isSelf() and the
     * setter is setSelf.
     */
    @Tag(5)
    private boolean isSelf;
    @Tag(6)
    private UserDto user;
    @Tag(7)
    private String content;
    /**
     * Holds null until set. subCount is stored on its own, and nothing here ties it to this list's
     * size.
     */
    @Tag(8)
    private List<CommentDto> subComment;
    @Tag(9)
    private int subCount;
    @Tag(10)
    private long createTime;
    /**
     * This is an int, unlike the boolean flags isSelf and uped, so it can hold more than two
     * values.
     */
    @Tag(11)
    private int isCheck;
    @Tag(12)
    private int ups;
    @Tag(13)
    private boolean uped;
    @Tag(14)
    private int sortType;

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getId() {
        return id;
    }

    public int getIsCheck() {
        return isCheck;
    }

    public long getParentId() {
        return parentId;
    }

    public long getRootId() {
        return rootId;
    }

    public int getSortType() {
        return sortType;
    }

    public List<CommentDto> getSubComment() {
        return subComment;
    }

    public int getSubCount() {
        return subCount;
    }

    public long getTid() {
        return tid;
    }

    public int getUps() {
        return ups;
    }

    public UserDto getUser() {
        return user;
    }

    public boolean isSelf() {
        return isSelf;
    }

    public boolean isUped() {
        return uped;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsCheck(int isCheck) {
        this.isCheck = isCheck;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public void setRootId(long rootId) {
        this.rootId = rootId;
    }

    public void setSelf(boolean self) {
        isSelf = self;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    public void setSubComment(List<CommentDto> subComment) {
        this.subComment = subComment;
    }

    public void setSubCount(int subCount) {
        this.subCount = subCount;
    }

    public void setTid(long tid) {
        this.tid = tid;
    }

    public void setUped(boolean uped) {
        this.uped = uped;
    }

    public void setUps(int ups) {
        this.ups = ups;
    }

    public void setUser(UserDto user) {
        this.user = user;
    }

    @Override
    public String toString() {
        // Includes user and subComment through their own toString, so the output grows with the
        // depth and size of the reply tree.
        return "CommentDto{" +
                "id=" + id +
                ", tid=" + tid +
                ", rootId=" + rootId +
                ", parentId=" + parentId +
                ", isSelf=" + isSelf +
                ", user=" + user +
                ", content='" + content + '\'' +
                ", subComment=" + subComment +
                ", subCount=" + subCount +
                ", createTime=" + createTime +
                ", isCheck=" + isCheck +
                ", ups=" + ups +
                ", uped=" + uped +
                ", sortType=" + sortType +
                '}';
    }
}
