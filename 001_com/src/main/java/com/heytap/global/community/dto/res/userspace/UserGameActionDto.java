/*
 * Holds the game-related details of one user action: review content with its point, the game's
 * icon, app name and package, reply target id and nickname, a validity flag, a game point, picture
 * links, and a modification count, status and time. Fields are tagged 1 to 14 for protostuff.
 * Primitives default to 0 or false, and the boxed parentId and the pics list may be null.
 */
package com.heytap.global.community.dto.res.userspace;

import io.protostuff.Tag;

import java.util.List;

public class UserGameActionDto {

    //? game review content
    @Tag(1)
    private String reviewContent;

    /**
     * reviewPoint and gamePoint are separate ints; setting one never changes the other.
     */
    @Tag(2)
    private int reviewPoint;

    @Tag(3)
    private String icon;

    @Tag(4)
    private String appName;

    /**
     * Boxed Long, so null can mark an absent parent id instead of 0; unboxing null throws
     * NullPointerException.
     */
    @Tag(5)
    private Long parentId;

    @Tag(6)
    private String replyUserId;

    @Tag(7)
    private String replyNickName;

    @Tag(8)
    private String pkgName;

    @Tag(9)
    private boolean gameValid;

    @Tag(10)
    private int gamePoint;

    /**
     * The list is stored by reference, so later changes to the caller's list show through getPics.
     */
    @Tag(11)
    private List<String> pics;

    /**
     * modifyNum and modifyStatus are plain ints with no range check, so any value, negatives
     * included, is kept.
     */
    @Tag(12)
    private int modifyNum;

    @Tag(13)
    private int modifyStatus;

    /**
     * A primitive long, so an unset modify time reads as 0.
     */
    @Tag(14)
    private long modifyTime;

    public String getAppName() {
        return appName;
    }

    public int getGamePoint() {
        return gamePoint;
    }

    public String getIcon() {
        return icon;
    }

    public int getModifyNum() {
        return modifyNum;
    }

    public int getModifyStatus() {
        return modifyStatus;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public Long getParentId() {
        return parentId;
    }

    public List<String> getPics() {
        return pics;
    }

    public String getPkgName() {
        return pkgName;
    }

    public String getReplyNickName() {
        return replyNickName;
    }

    public String getReplyUserId() {
        return replyUserId;
    }

    public String getReviewContent() {
        return reviewContent;
    }

    public int getReviewPoint() {
        return reviewPoint;
    }

    public boolean isGameValid() {
        return gameValid;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setGamePoint(int gamePoint) {
        this.gamePoint = gamePoint;
    }

    public void setGameValid(boolean gameValid) {
        this.gameValid = gameValid;
    }

    public void setIcon(String icon) {
        this.icon = icon;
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

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    public void setPics(List<String> pics) {
        this.pics = pics;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public void setReplyNickName(String replyNickName) {
        this.replyNickName = replyNickName;
    }

    public void setReplyUserId(String replyUserId) {
        this.replyUserId = replyUserId;
    }

    public void setReviewContent(String reviewContent) {
        this.reviewContent = reviewContent;
    }

    public void setReviewPoint(int reviewPoint) {
        this.reviewPoint = reviewPoint;
    }

    @Override
    public String toString() {
        // Prints the review, reply and game fields but not pics or the modify fields.
        return "UserGameActionDto{" +
                "reviewContent='" + reviewContent + '\'' +
                ", reviewPoint=" + reviewPoint +
                ", icon='" + icon + '\'' +
                ", appName='" + appName + '\'' +
                ", parentId=" + parentId +
                ", replyUserId='" + replyUserId + '\'' +
                ", replyNickName='" + replyNickName + '\'' +
                ", pkgName='" + pkgName + '\'' +
                ", gameValid=" + gameValid +
                ", gamePoint=" + gamePoint +
                '}';
    }
}
