/*
 * Wraps one page of short videos for protostuff transfer, together with an end-of-list flag, an
 * int cursor, a page key and a gift string. The video list is stored and returned as the same
 * reference, so edits made through getVideos change this object.
 */
package com.heytap.cdo.card.domain.dto.video;

import io.protostuff.Tag;

import java.util.List;

public class ShortVideoListDto {

    @Tag(1)
    private boolean isEnd;
    @Tag(2)
    private List<ShortVideoDto> videos;
    @Tag(3)
    private int cursor;
    @Tag(4)
    private int pageKey;
    @Tag(5)
    private String myGift;

    public ShortVideoListDto() {
    }

    public int getCursor() {
        return cursor;
    }

    public String getMyGift() {
        return myGift;
    }

    public int getPageKey() {
        return pageKey;
    }

    public List<ShortVideoDto> getVideos() {
        return videos;
    }

    public boolean isEnd() {
        return isEnd;
    }

    public void setCursor(int cursor) {
        this.cursor = cursor;
    }

    /**
     * The field and the getter are both named isEnd, so the setter parameter is named end and the
     * assignment needs no this prefix.
     */
    public void setEnd(boolean end) {
        isEnd = end;
    }

    public void setMyGift(String myGift) {
        this.myGift = myGift;
    }

    public void setPageKey(int pageKey) {
        this.pageKey = pageKey;
    }

    public void setVideos(List<ShortVideoDto> videos) {
        this.videos = videos;
    }

    @Override
    public String toString() {
        return "ShortVideoListDto{" +
                "isEnd=" + isEnd +
                ", videos=" + videos +
                ", cursor=" + cursor +
                ", pageKey=" + pageKey +
                ", myGift='" + myGift + '\'' +
                '}';
    }
}
