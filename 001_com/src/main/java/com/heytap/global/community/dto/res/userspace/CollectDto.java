/*
 * Carries one page of collected items for a user id, split into three typed lists of threads,
 * games and posts, along with a paging index and an int end marker. The type field is a boxed
 * Integer and can be null when not set, while index and isEnd default to 0. Each list is stored by
 * reference and may be null; the setters neither copy nor validate.
 */
package com.heytap.global.community.dto.res.userspace;

import io.protostuff.Tag;

import java.util.List;

public class CollectDto {

    @Tag(1)
    private String userId;

    /**
     * Boxed so that a missing type can be absent rather than read as 0.
     */
    @Tag(2)
    private Integer type;

    @Tag(3)
    private List<CollectThreadDto> collectThreadDtoList;

    @Tag(4)
    private List<CollectGameDto> collectGameDtoList;

    /**
     * A primitive int, so an unset index and an explicit 0 look the same to readers.
     */
    @Tag(5)
    private int index;

    @Tag(6)
    private List<CollectPostDto> collectPostDtoList;

    //? end判断
    @Tag(7)
    private int isEnd;

    public List<CollectGameDto> getCollectGameDtoList() {
        return collectGameDtoList;
    }

    public List<CollectPostDto> getCollectPostDtoList() {
        return collectPostDtoList;
    }

    public List<CollectThreadDto> getCollectThreadDtoList() {
        return collectThreadDtoList;
    }

    public int getIndex() {
        return index;
    }

    public int getIsEnd() {
        return isEnd;
    }

    public Integer getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }


    public void setCollectGameDtoList(List<CollectGameDto> collectGameDtoList) {
        this.collectGameDtoList = collectGameDtoList;
    }

    public void setCollectPostDtoList(List<CollectPostDto> collectPostDtoList) {
        this.collectPostDtoList = collectPostDtoList;
    }

    public void setCollectThreadDtoList(List<CollectThreadDto> collectThreadDtoList) {
        this.collectThreadDtoList = collectThreadDtoList;
    }

    public void setIndex(int index) {
        this.index = index;
    }


    public void setIsEnd(int isEnd) {
        this.isEnd = isEnd;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "CollectDto{" +
                "userId='" + userId + '\'' +
                ", type=" + type +
                ", collectThreadDtoList=" + collectThreadDtoList +
                ", collectGameDtoList=" + collectGameDtoList +
                ", index=" + index +
                ", collectPostDtoList=" + collectPostDtoList +
                ", isEnd=" + isEnd +
                '}';
    }
}
