/*
 * Aggregates everything a game detail page returns: the DetailBaseDTO header, the about section,
 * media in InformationDTO, review statistics, a share URL, one ReviewDto, prize tags, a canManage
 * flag and the forum modules, as protostuff fields with tags 1 to 9. Each part is a separate
 * reference set on its own, so any of them can be null when the producer leaves it out.
 */
package com.heytap.global.community.dto.res.detail;

import com.heytap.global.community.dto.res.comment.ReviewDto;

import io.protostuff.Tag;

import java.util.List;

public class GamesDetailDTO {

    /**
     * detailBase is the same DetailBaseDTO type that AppRecommendDto nests, so a change to that
     * type affects both messages.
     */
    @Tag(1)
    private DetailBaseDTO detailBase;
    @Tag(2)
    private AboutDTO about;
    @Tag(3)
    private InformationDTO information;
    @Tag(4)
    private ReviewStatisticDTO reviewStatistic;
    @Tag(5)
    private String shareUrl;
    @Tag(6)
    private ReviewDto review;

    @Tag(7)
    private List<PrizeTag> prizeTags;

    /**
     * canManage is primitive, so when absent it reads as false.
     */
    @Tag(8)
    private boolean canManage;

    @Tag(9)
    private List<GameForumModuleDto> gameForumModuleDtos;

    public AboutDTO getAbout() {
        return about;
    }

    public DetailBaseDTO getDetailBase() {
        return detailBase;
    }

    public List<GameForumModuleDto> getGameForumModuleDtos() {
        return gameForumModuleDtos;
    }
    public InformationDTO getInformation() {
        return information;
    }

    public List<PrizeTag> getPrizeTags() {
        return prizeTags;
    }

    public ReviewDto getReview() {
        return review;
    }

    public ReviewStatisticDTO getReviewStatistic() {
        return reviewStatistic;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public boolean isCanManage() {
        return canManage;
    }

    public void setAbout(AboutDTO about) {
        this.about = about;
    }

    public void setCanManage(boolean canManage) {
        this.canManage = canManage;
    }

    public void setDetailBase(DetailBaseDTO detailBase) {
        this.detailBase = detailBase;
    }

    /**
     * Stores the passed list without copying, so changes the caller makes to it later stay visible
     * here.
     */
    public void setGameForumModuleDtos(
            List<GameForumModuleDto> gameForumModuleDtos) {
        this.gameForumModuleDtos = gameForumModuleDtos;
    }

    public void setInformation(InformationDTO information) {
        this.information = information;
    }

    public void setPrizeTags(List<PrizeTag> prizeTags) {
        this.prizeTags = prizeTags;
    }

    public void setReview(ReviewDto review) {
        this.review = review;
    }

    public void setReviewStatistic(ReviewStatisticDTO reviewStatistic) {
        this.reviewStatistic = reviewStatistic;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    /**
     * The log text lists tags 1 to 6 only. prizeTags, canManage and gameForumModuleDtos are left
     * out, so inspect them through their getters.
     */
    @Override
    public String toString() {
        return "GamesDetailDTO{" +
                "detailBase=" + detailBase +
                ", about=" + about +
                ", information=" + information +
                ", reviewStatistic=" + reviewStatistic +
                ", shareUrl='" + shareUrl + '\'' +
                ", review=" + review +
                '}';
    }
}
