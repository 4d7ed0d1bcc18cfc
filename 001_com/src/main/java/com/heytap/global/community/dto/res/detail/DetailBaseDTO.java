/*
 * Holds the header data for one app's detail page: images, title, developer, size and download
 * text, score, package name, a collect flag, post count, a link, a jump type, a per-star rating
 * breakdown, and reply and review counts. It has no logic beyond getters and setters. The
 * protostuff tags 1 to 20 fix each field's number in the encoded form, so renaming a field is
 * harmless, but changing or reusing a tag number breaks decoding of data written with the old
 * numbering. The same type is nested in AppRecommendDto and GamesDetailDTO.
 */
package com.heytap.global.community.dto.res.detail;

import io.protostuff.Tag;

public class DetailBaseDTO {
    @Tag(1)
    private String bgImageUrl;
    @Tag(2)
    private String iconUrl;
    @Tag(3)
    private String gradientColor;
    @Tag(4)
    private String title;
    @Tag(5)
    private String developer;
    /**
     * Install size and downloads are kept as strings, so their formatting, units included, is
     * decided by whoever fills them; nothing here parses them.
     */
    @Tag(6)
    private String installSize;
    @Tag(7)
    private String downloads;
    /**
     * point is a primitive int, so an absent value reads as 0 and can't be told apart from a real
     * score of 0.
     */
    @Tag(8)
    private int point;
    @Tag(9)
    private String pkgName;
    @Tag(10)
    private boolean collectState;
    /**
     * postNum is the only boxed number in this class, so unlike the int counts it stays null when
     * never set; unboxing it into an int would then throw a NullPointerException.
     */
    @Tag(11)
    private Integer postNum;
    @Tag(12)
    private String onelink;
    @Tag(13)
    private int downloadJumpType;
    /**
     * 一星
     */
    @Tag(14)
    private int oneStar;

    /**
     * 二星
     */
    @Tag(15)
    private int twoStar;

    /**
     * 三星
     */
    @Tag(16)
    private int threeStar;

    /**
     * 四星
     */
    @Tag(17)
    private int fourStar;

    /**
     * 五星
     */
    @Tag(18)
    private int fiveStar;

    /**
     * 回复数
     */
    @Tag(19)
    private int replyNum;

    /**
     * reviewNum, replyNum and the five star counts are independent ints. No method derives one
     * from another or checks that the stars add up to reviewNum, so whoever fills them has to keep
     * them consistent.
     */
    @Tag(20)
    private int reviewNum;

    public String getBgImageUrl() {
        return bgImageUrl;
    }

    public String getDeveloper() {
        return developer;
    }

    public int getDownloadJumpType() {
        return downloadJumpType;
    }

    public String getDownloads() {
        return downloads;
    }

    public int getFiveStar() {
        return fiveStar;
    }

    public int getFourStar() {
        return fourStar;
    }

    public String getGradientColor() {
        return gradientColor;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getInstallSize() {
        return installSize;
    }

    public int getOneStar() {
        return oneStar;
    }

    public String getOnelink() {
        return onelink;
    }

    public String getPkgName() {
        return pkgName;
    }

    public int getPoint() {
        return point;
    }

    public Integer getPostNum() {
        return postNum;
    }

    public int getReplyNum() {
        return replyNum;
    }

    public int getReviewNum() {
        return reviewNum;
    }

    public int getThreeStar() {
        return threeStar;
    }

    public String getTitle() {
        return title;
    }

    public int getTwoStar() {
        return twoStar;
    }

    /**
     * The boolean getter uses the is-prefix, so bean-based tools see the property as collectState.
     */
    public boolean isCollectState() {
        return collectState;
    }

    public void setBgImageUrl(String bgImageUrl) {
        this.bgImageUrl = bgImageUrl;
    }

    public void setCollectState(boolean collectState) {
        this.collectState = collectState;
    }

    public void setDeveloper(String developer) {
        this.developer = developer;
    }

    public void setDownloadJumpType(int downloadJumpType) {
        this.downloadJumpType = downloadJumpType;
    }

    public void setDownloads(String downloads) {
        this.downloads = downloads;
    }

    public void setFiveStar(int fiveStar) {
        this.fiveStar = fiveStar;
    }

    public void setFourStar(int fourStar) {
        this.fourStar = fourStar;
    }

    public void setGradientColor(String gradientColor) {
        this.gradientColor = gradientColor;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setInstallSize(String installSize) {
        this.installSize = installSize;
    }

    public void setOneStar(int oneStar) {
        this.oneStar = oneStar;
    }

    public void setOnelink(String onelink) {
        this.onelink = onelink;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public void setPostNum(Integer postNum) {
        this.postNum = postNum;
    }

    public void setReplyNum(int replyNum) {
        this.replyNum = replyNum;
    }

    public void setReviewNum(int reviewNum) {
        this.reviewNum = reviewNum;
    }

    public void setThreeStar(int threeStar) {
        this.threeStar = threeStar;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTwoStar(int twoStar) {
        this.twoStar = twoStar;
    }

    /**
     * The log text covers tags 1 to 12 only. downloadJumpType, the star counts, replyNum and
     * reviewNum never appear in it, so read their getters when checking those values.
     */
    @Override
    public String toString() {
        return "DetailBaseDTO{" +
                "bgImageUrl='" + bgImageUrl + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                ", gradientColor='" + gradientColor + '\'' +
                ", title='" + title + '\'' +
                ", developer='" + developer + '\'' +
                ", installSize='" + installSize + '\'' +
                ", downloads='" + downloads + '\'' +
                ", point=" + point +
                ", pkgName='" + pkgName + '\'' +
                ", collectState=" + collectState +
                ", postNum=" + postNum +
                ", onelink='" + onelink + '\'' +
                '}';
    }
}
