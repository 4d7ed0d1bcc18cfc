/*
 * Represents one comment, either first-level or a reply, and carries its own list of child
 * comments of the same type, so a comment tree is built by nesting. The static isValid check
 * combines the disabled flag, the audit result and the author id into a single yes or no for a
 * given user. The remaining members are plain fields under protostuff tags with their accessors.
 */
package com.heytap.global.community.domain.res;

import io.protostuff.Tag;

import java.util.List;

/**
 * Description: Comment object
 *
 */
public class CommentDetail {
    /**
     * Comment id
     */
    @Tag(value = 1)
    private long id;
    /**
     * topic id
     */
    @Tag(value = 2)
    private long tid;

    /**
     * first-level comment id
     */
    @Tag(value = 3)
    private long rootId;

    /**
     * Comment id for replying
     */
    @Tag(value = 4)
    private long parentId;

    /**
     * User id who commented
     */
    @Tag(value = 5)
    private String userId;

    /**
     * User object
     */
    @Tag(value = 6)
    private UserDetail user;

    /**
     * Comment content
     */
    @Tag(value = 7)
    private String content;

    /**
     * Secondary comment list
     */
    @Tag(value = 8)
    private List<CommentDetail> leafCommentDetail;

    /**
     * Creation time timestamp
     */
    @Tag(value = 9)
    private long createTime;

    /**
     * Audit result
     */
    @Tag(value = 10)
    private int ischeck;

    /**
     * Whether it is disabled
     */
    @Tag(value = 11)
    private int disabled;

    /**
     * How many replies to the first-level main comment
     */
    @Tag(value = 12)
    private int subCount;

    /**
     * User nickname
     */
    @Tag(value = 13)
    private String userNickname;

    /**
     * A comment is valid when enabled and either audited (1 or 2) or still unaudited (0) but written by the given user.
     */
    public static boolean isValid(CommentDetail commentDetail, String assetId) {
        // A null comment is never valid, so callers can pass list entries without a separate null
        // check.
        if (commentDetail == null) {
            return false;
        }

        boolean isEnable = commentDetail.getDisabled() == 0;
        boolean isExamine = commentDetail.getIscheck() == 1 || commentDetail.getIscheck() == 2;
        // The null check on userId comes first so equals is never called on null. A null assetId
        // makes equals return false, so an unaudited comment is then never treated as the user's
        // own.
        boolean isSelf = commentDetail.getIscheck() == 0 && commentDetail.getUserId() != null && commentDetail.getUserId().equals(assetId);

        // Worked cases: disabled 0 with ischeck 2 gives true for any assetId. Disabled 0, ischeck
        // 0, userId "u1" and assetId "u1" gives true, while the same comment with assetId "u2"
        // gives false. Disabled 1 gives false whatever ischeck is, and any ischeck other than 0, 1
        // or 2 gives false.
        return isEnable && (isExamine || isSelf);
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getDisabled() {
        return disabled;
    }

    public long getId() {
        return id;
    }

    public int getIscheck() {
        return ischeck;
    }

    /**
     * Returns the stored list reference itself, so changes made through it alter this comment's
     * children; it is null when never set.
     */
    public List<CommentDetail> getLeafCommentDetail() {
        return leafCommentDetail;
    }

    public long getParentId() {
        return parentId;
    }

    public long getRootId() {
        return rootId;
    }

    public int getSubCount() {
        return subCount;
    }

    public long getTid() {
        return tid;
    }

    public UserDetail getUser() {
        return user;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDisabled(int disabled) {
        this.disabled = disabled;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIscheck(int ischeck) {
        this.ischeck = ischeck;
    }

    public void setLeafCommentDetail(List<CommentDetail> leafCommentDetail) {
        this.leafCommentDetail = leafCommentDetail;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public void setRootId(long rootId) {
        this.rootId = rootId;
    }

    public void setSubCount(int subCount) {
        this.subCount = subCount;
    }

    public void setTid(long tid) {
        this.tid = tid;
    }

    public void setUser(UserDetail user) {
        this.user = user;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
    }

    @Override
    public String toString() {
        // Nests the toString of every child comment through leafCommentDetail, and of the user
        // object, so the output grows with the size of the reply tree.
        return "CommentDetail{" +
                "id=" + id +
                ", tid=" + tid +
                ", rootId=" + rootId +
                ", parentId=" + parentId +
                ", userId='" + userId + '\'' +
                ", userNickname='" + userNickname + '\'' +
                ", user=" + user +
                ", content='" + content + '\'' +
                ", leafCommentDetail=" + leafCommentDetail +
                ", createTime=" + createTime +
                ", ischeck=" + ischeck +
                ", disabled=" + disabled +
                ", subCount=" + subCount +
                '}';
    }
}
