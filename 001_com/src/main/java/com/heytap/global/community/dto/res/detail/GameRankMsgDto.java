package com.heytap.global.community.dto.res.detail;

import io.protostuff.Tag;

import java.util.List;

/**
 * A game on a rank list: its place, its move since the last list, rating and prize tags.
 */
public class GameRankMsgDto {
    @Tag(1)
    private String pkgName;

    @Tag(2)
    private String title;

    @Tag(3)
    private String iconUrl;

    @Tag(4)
    private int num;

    @Tag(5)
    private boolean newEntry;

    @Tag(6)
    private int floatNum;

    @Tag(7)
    private int reviewNum;

    @Tag(8)
    private int point;

    @Tag(9)
    private List<PrizeTag> prizeTags;

    public String getPkgName() {
        return pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public boolean isNewEntry() {
        return newEntry;
    }

    public void setNewEntry(boolean newEntry) {
        this.newEntry = newEntry;
    }

    public int getFloatNum() {
        return floatNum;
    }

    public void setFloatNum(int floatNum) {
        this.floatNum = floatNum;
    }

    public int getReviewNum() {
        return reviewNum;
    }

    public void setReviewNum(int reviewNum) {
        this.reviewNum = reviewNum;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public List<PrizeTag> getPrizeTags() {
        return prizeTags;
    }

    public void setPrizeTags(List<PrizeTag> prizeTags) {
        this.prizeTags = prizeTags;
    }
}
