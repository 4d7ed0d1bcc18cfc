/*
 * Holds one review record with its author details, vote counts and flags, edit data, picture
 * links, the related resource's display data and three action parameters, on top of
 * AbstractResourceDto. Every member is a plain getter or setter, so values are stored exactly as
 * given with no validation or derived state; toString is the only method with logic of its own.
 */
package com.heytap.cdo.card.domain.dto;

import io.protostuff.Tag;

import java.util.List;

public class ReviewAppDto extends AbstractResourceDto {

    /**
     * Tags run from 201 to 227 with each number used once; protostuff matches fields by these
     * numbers, so declaration order is free but renumbering or reusing a tag breaks stored or sent
     * data.
     */
    @Tag(214)
    private String avatar;

    @Tag(206)
    private String content;

    /**
     * Primitive long, so an unset time reads as 0; this class fixes no unit for it.
     */
    @Tag(223)
    private long createTime;

    /**
     * downed and downs, like uped and ups, are set separately; nothing keeps a flag consistent
     * with its count.
     */
    @Tag(210)
    private boolean downed;

    @Tag(209)
    private int downs;

    /**
     * The three action-parameter strings are opaque here; this class never parses them.
     */
    @Tag(221)
    private String gameDetailActionParam;

    @Tag(220)
    private String latestPageActionParam;

    /**
     * rootId, parentId and leafCount are independent primitives defaulting to 0; no link between
     * them is enforced.
     */
    @Tag(205)
    private int leafCount;

    /**
     * modifyNum, modifyStatus and modifyTime are stored as given and are not printed by toString.
     */
    @Tag(225)
    private int modifyNum;

    @Tag(226)
    private int modifyStatus;

    @Tag(227)
    private long modifyTime;

    @Tag(211)
    private int pageIndex;

    @Tag(204)
    private long parentId;

    /**
     * May be null or empty; setPics stores the list reference it receives.
     */
    @Tag(224)
    private List<String> pics;

    @Tag(202)
    private String pkgName;

    @Tag(216)
    private String resourceBgImageUrl;

    @Tag(217)
    private String resourceIconUrl;

    /**
     * resourcePoint and userPoint are plain ints with no range check.
     */
    @Tag(218)
    private int resourcePoint;

    @Tag(219)
    private String resourceTitle;

    @Tag(222)
    private String reviewDetailActionParam;

    @Tag(201)
    private long rid;

    @Tag(203)
    private long rootId;

    @Tag(208)
    private boolean uped;

    @Tag(207)
    private int ups;

    /**
     * userId is a String while rid, rootId and parentId are longs.
     */
    @Tag(212)
    private String userId;

    @Tag(215)
    private int userPoint;

    @Tag(213)
    private String username;

    public String getAvatar() {
        return this.avatar;
    }

    public String getContent() {
        return this.content;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public int getDowns() {
        return this.downs;
    }

    public String getGameDetailActionParam() {
        return this.gameDetailActionParam;
    }

    public String getLatestPageActionParam() {
        return this.latestPageActionParam;
    }

    public int getLeafCount() {
        return this.leafCount;
    }

    public int getModifyNum() {
        return this.modifyNum;
    }

    public int getModifyStatus() {
        return this.modifyStatus;
    }

    public long getModifyTime() {
        return this.modifyTime;
    }

    public int getPageIndex() {
        return this.pageIndex;
    }

    public long getParentId() {
        return this.parentId;
    }

    public List<String> getPics() {
        return this.pics;
    }

    public String getPkgName() {
        return this.pkgName;
    }

    public String getResourceBgImageUrl() {
        return this.resourceBgImageUrl;
    }

    public String getResourceIconUrl() {
        return this.resourceIconUrl;
    }

    public int getResourcePoint() {
        return this.resourcePoint;
    }

    public String getResourceTitle() {
        return this.resourceTitle;
    }

    public String getReviewDetailActionParam() {
        return this.reviewDetailActionParam;
    }

    public long getRid() {
        return this.rid;
    }

    public long getRootId() {
        return this.rootId;
    }

    public int getUps() {
        return this.ups;
    }

    public String getUserId() {
        return this.userId;
    }

    public int getUserPoint() {
        return this.userPoint;
    }

    public String getUsername() {
        return this.username;
    }

    /**
     * Boolean getters use the is prefix, which bean-style tools map to the property downed.
     */
    public boolean isDowned() {
        return this.downed;
    }

    public boolean isUped() {
        return this.uped;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDowned(boolean downed) {
        this.downed = downed;
    }

    public void setDowns(int downs) {
        this.downs = downs;
    }

    public void setGameDetailActionParam(String gameDetailActionParam) {
        this.gameDetailActionParam = gameDetailActionParam;
    }

    public void setLatestPageActionParam(String latestPageActionParam) {
        this.latestPageActionParam = latestPageActionParam;
    }

    public void setLeafCount(int leafCount) {
        this.leafCount = leafCount;
    }

    public void setModifyNum(int modifyNum) {
        this.modifyNum = modifyNum;
    }

    public void setModifyStatus(int modifyStatus) {
        this.modifyStatus = modifyStatus;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public void setPics(List<String> pics) {
        this.pics = pics;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public void setResourceBgImageUrl(String resourceBgImageUrl) {
        this.resourceBgImageUrl = resourceBgImageUrl;
    }

    public void setResourceIconUrl(String resourceIconUrl) {
        this.resourceIconUrl = resourceIconUrl;
    }

    public void setResourcePoint(int resourcePoint) {
        this.resourcePoint = resourcePoint;
    }

    public void setResourceTitle(String resourceTitle) {
        this.resourceTitle = resourceTitle;
    }

    public void setReviewDetailActionParam(String reviewDetailActionParam) {
        this.reviewDetailActionParam = reviewDetailActionParam;
    }

    public void setRid(long rid) {
        this.rid = rid;
    }

    public void setRootId(long rootId) {
        this.rootId = rootId;
    }

    /**
     * Sets only the flag and leaves ups as is, so a caller changing a vote has to update both.
     */
    public void setUped(boolean uped) {
        this.uped = uped;
    }

    public void setUps(int ups) {
        this.ups = ups;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserPoint(int userPoint) {
        this.userPoint = userPoint;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Prints fields in tag order from rid (201) to createTime (223), leaving out pics, modifyNum,
     * modifyStatus, modifyTime and any inherited state, so two instances differing only there
     * print the same.
     */
    @Override
    public String toString() {
        return "ReviewAppDto{rid=" + this.rid + ", pkgName='" + this.pkgName + "', rootId=" + this.rootId
                + ", parentId=" + this.parentId + ", leafCount=" + this.leafCount + ", content='" + this.content
                + "', ups=" + this.ups + ", uped=" + this.uped + ", downs=" + this.downs + ", downed=" + this.downed
                + ", pageIndex=" + this.pageIndex + ", userId='" + this.userId + "', username='" + this.username
                + "', avatar='" + this.avatar + "', userPoint=" + this.userPoint + ", resourceBgImageUrl='"
                + this.resourceBgImageUrl + "', resourceIconUrl='" + this.resourceIconUrl + "', resourcePoint="
                + this.resourcePoint + ", resourceTitle='" + this.resourceTitle + "', latestPageActionParam='"
                + this.latestPageActionParam + "', gameDetailActionParam='" + this.gameDetailActionParam
                + "', reviewDetailActionParam='" + this.reviewDetailActionParam + "', createTime=" + this.createTime
                + "}";
    }
}
