/*
 * Search result entry for one game: icon, title, package name, average score, review count, prize
 * tags, region and id, serialized by protostuff with explicit tag numbers. The item type is not
 * stored; getType always returns the GAME constant from SearchItemTypeEnum, so code holding a
 * SearchItemDto can tell this subclass apart.
 */
package com.heytap.global.games.search.dto.res;

import com.heytap.global.community.dto.res.detail.PrizeTag;
import com.heytap.global.games.search.dto.enums.SearchItemTypeEnum;

import io.protostuff.Tag;

import java.util.List;

public class GameItemDto extends SearchItemDto {
    /**
     * Tag numbers do not follow field order, and the wire format depends on the tags, so keep each
     * number with its field when reordering or renaming.
     */
    @Tag(1)
    private String iconUrl;
    /**
     * Boxed Long, so the id may be null, unlike the int score and review count, which default to
     * 0.
     */
    @Tag(7)
    private Long id;
    @Tag(3)
    private String pkgName;
    /**
     * 平均分
     */
    @Tag(4)
    private int point;
    @Tag(6)
    private List<PrizeTag> prizeTags;
    @Tag(8)
    private String region;
    @Tag(5)
    private int reviewNum;
    @Tag(2)
    private String title;

    public String getIconUrl() {
        return this.iconUrl;
    }

    public Long getId() {
        return this.id;
    }

    public String getPkgName() {
        return this.pkgName;
    }

    public int getPoint() {
        return this.point;
    }

    public List<PrizeTag> getPrizeTags() {
        return this.prizeTags;
    }

    public String getRegion() {
        return this.region;
    }

    public int getReviewNum() {
        return this.reviewNum;
    }

    public String getTitle() {
        return this.title;
    }

    @Override
    public Integer getType() {
        return SearchItemTypeEnum.GAME.getType();
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public void setPoint(int point) {
        this.point = point;
    }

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
}
