/*
 * Describes a forum section: its identity and parent, region and brand range, app binding, display
 * images, posting rules, status, tags, timestamps, and an embedded list of posts with a separate
 * count. Each field is bound to a protostuff tag number, and every member is a plain getter or
 * setter with no checks or derived values. ThreadDetail refers back to ForumDetail for its owning
 * and related sections, so the two types can nest inside each other.
 */
package com.heytap.global.community.domain.res;

import io.protostuff.Tag;

import java.util.List;

/**
 * Description: board entity
 *
 */
public class ForumDetail {
    /**
     * Forum section id
     */
    @Tag(value = 1)
    private long fid;

    /**
     * Parent section id
     */
    @Tag(value = 2)
    private long parentId;

    /**
     * Section region information
     */
    @Tag(value = 3)
    private String region;

    /**
     * App brand information
     */
    @Tag(value = 4)
    private List<String> brandRange;

    /**
     * Forum type
     */
    @Tag(value = 5)
    private byte forumType;

    /**
     * App id
     */
    @Tag(value = 6)
    private long appId;

    /**
     * App package name
     */
    @Tag(value = 7)
    private String pkg;

    /**
     * Board name
     */
    @Tag(value = 8)
    private String name;

    /**
     * Board description information
     */
    @Tag(value = 9)
    private String description;

    /**
     * forum icon picture
     */
    @Tag(value = 10)
    private String icon;

    /**
     * Forum background picture
     */
    @Tag(value = 11)
    private String banner;

    /**
     * Ranking configuration
     */
    @Tag(value = 12)
    private int sort = 0;

    /**
     * Allow posting
     */
    @Tag(value = 13)
    private boolean allowPost = true;

    /**
     * Allow comments
     */
    @Tag(value = 14)
    private boolean allowReply = true;

    /**
     * Status
     */
    @Tag(value = 15)
    private byte status = 1;

    /**
     * Whether to enable push
     */
    @Tag(value = 16)
    private boolean topPush;

    /**
     * List of project tags
     */
    @Tag(value = 17)
    private List<ForumTag> tagList;

    /**
     * Creation time timestamp
     */
    @Tag(value = 18)
    private long createTime;

    /**
     * Update time timestamp
     */
    @Tag(value = 19)
    private long updateTime;

    /**
     * Post list
     */
    @Tag(value = 20)
    private List<ThreadDetail> threadList;

    /**
     * threadList returns the number of posts
     */
    @Tag(value = 21)
    private int threadSize;

    public long getAppId() {
        return appId;
    }

    public String getBanner() {
        return banner;
    }

    public List<String> getBrandRange() {
        return brandRange;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getDescription() {
        return description;
    }

    /**
     * The primitive long ids (fid, parentId and appId) read as 0 when never set.
     */
    public long getFid() {
        return fid;
    }

    /**
     * Forum type and status are bytes, so only values from -128 to 127 fit.
     */
    public byte getForumType() {
        return forumType;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public long getParentId() {
        return parentId;
    }

    public String getPkg() {
        return pkg;
    }

    public String getRegion() {
        return region;
    }

    public int getSort() {
        return sort;
    }

    /**
     * Starts at 1 rather than the byte default of 0, so a new object already carries status 1.
     */
    public byte getStatus() {
        return status;
    }

    public List<ForumTag> getTagList() {
        return tagList;
    }

    /**
     * Returns the stored list reference. threadSize is a separate field and neither setter updates
     * the other, so the two must be set together to stay consistent.
     */
    public List<ThreadDetail> getThreadList() {
        return threadList;
    }

    /**
     * Holds whatever count was set through setThreadSize; it is not computed from threadList.
     */
    public int getThreadSize() {
        return threadSize;
    }

    /**
     * Timestamps are plain longs with no unit enforced here; both read 0 until set.
     */
    public long getUpdateTime() {
        return updateTime;
    }

    /**
     * allowPost and allowReply both start as true, so a newly built object permits posting and
     * replies until a setter clears them.
     */
    public boolean isAllowPost() {
        return allowPost;
    }

    public boolean isAllowReply() {
        return allowReply;
    }

    public boolean isTopPush() {
        return topPush;
    }

    public void setAllowPost(boolean allowPost) {
        this.allowPost = allowPost;
    }

    public void setAllowReply(boolean allowReply) {
        this.allowReply = allowReply;
    }

    public void setAppId(long appId) {
        this.appId = appId;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    /**
     * Stores the given list reference as is, so later changes the caller makes to that list show
     * up in this object.
     */
    public void setBrandRange(List<String> brandRange) {
        this.brandRange = brandRange;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFid(long fid) {
        this.fid = fid;
    }

    public void setForumType(byte forumType) {
        this.forumType = forumType;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public void setPkg(String pkg) {
        this.pkg = pkg;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setStatus(byte status) {
        this.status = status;
    }

    public void setTagList(List<ForumTag> tagList) {
        this.tagList = tagList;
    }

    /**
     * Stores the reference like the other list setters. Nesting a ThreadDetail whose forum points
     * back at this object makes the two objects reference each other.
     */
    public void setThreadList(List<ThreadDetail> threadList) {
        this.threadList = threadList;
    }

    public void setThreadSize(int threadSize) {
        this.threadSize = threadSize;
    }

    public void setTopPush(boolean topPush) {
        this.topPush = topPush;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
