/*
 * Describes one app row in a ranking list: position, icon, title, package, score, review count, a
 * floatNum value, a new-entry flag, attached PrizeTag entries, the app id and a region string. It
 * is a plain protostuff message with tags 1 to 11 and no logic. The contents and order of its
 * lists are whatever the filler supplies.
 */
package com.heytap.global.community.dto.res.detail;

import io.protostuff.Tag;

import java.util.List;

public class GameSimpleMsgDto {

    /**
     * 排名序号
     */
    @Tag(1)
    private Integer num;

    /**
     * APP的ICON地址
     */
    @Tag(2)
    private String iconUrl;

    /**
     * APP标题
     */
    @Tag(3)
    private String title;

    /**
     * APP包名
     */
    @Tag(4)
    private String pkgName;

    /**
     * 分数
     */
    @Tag(5)
    private int point;

    /**
     * 点评数
     */
    @Tag(6)
    private int reviewNum;

    /**
     * Nothing in this class limits the sign or range of floatNum; an unset value reads as 0.
     */
    @Tag(7)
    private int floatNum;

    /**
     * 是否新上榜
     */
    @Tag(8)
    private boolean newEntry;

    /**
     * 奖品标签
     */
    @Tag(9)
    private List<PrizeTag> prizeTags;

    /**
     * APP Id
     */
    @Tag(10)
    private Long id;

    /**
     * region is free text; no format or allowed set of values is enforced here.
     */
    @Tag(11)
    private String region;

    public int getFloatNum() {
        return floatNum;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public Long getId() {
        return id;
    }

    /**
     * num and id are boxed, so they stay null when unset, while point, reviewNum and floatNum fall
     * back to 0; check for null before unboxing.
     */
    public Integer getNum() {
        return num;
    }

    public String getPkgName() {
        return pkgName;
    }

    public int getPoint() {
        return point;
    }

    public List<PrizeTag> getPrizeTags() {
        return prizeTags;
    }

    public String getRegion() {
        return region;
    }

    public int getReviewNum() {
        return reviewNum;
    }

    public String getTitle() {
        return title;
    }

    public boolean isNewEntry() {
        return newEntry;
    }

    public void setFloatNum(int floatNum) {
        this.floatNum = floatNum;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setNewEntry(boolean newEntry) {
        this.newEntry = newEntry;
    }

    public void setNum(Integer num) {
        this.num = num;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    /**
     * Keeps the caller's list reference as it is, without copying.
     */
    public void setPrizeTags(List<PrizeTag> prizeTags) {
        this.prizeTags = prizeTags;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setReviewNum(int reviewNum) {
        this.reviewNum = reviewNum;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Prints every field, including the nested PrizeTag list through each tag's own toString.
     */
    @Override
    public String toString() {
        return "GameRankMsgDto{" +
                "num=" + num +
                ", iconUrl='" + iconUrl + '\'' +
                ", title='" + title + '\'' +
                ", pkgName='" + pkgName + '\'' +
                ", point=" + point +
                ", reviewNum=" + reviewNum +
                ", floatNum=" + floatNum +
                ", newEntry=" + newEntry +
                ", prizeTags=" + prizeTags +
                ", id=" + id +
                ", region='" + region + '\'' +
                '}';
    }
}
