/*
 * Carries one comment by a user together with a snapshot of the thread it sits under, as a
 * protostuff message whose fields are matched by their @Tag numbers, so those numbers must stay
 * fixed once data is exchanged. The class only holds values: every getter and setter reads or
 * writes one field with no checks and no copying of lists. Boxed fields such as parentId, rootId,
 * threadType and threadUsehtml can come back null when unset, while createTime, tid and
 * threadValid default to 0 or false.
 */
package com.heytap.global.community.dto.res.userspace;

import com.heytap.global.community.dto.res.HtmlVideoDto;

import io.protostuff.Tag;

import java.util.List;

/**
 * 用户中心 评论
 */
public class UserThreadActionDto {

    @Tag(1)
    private String commentContent;  // 评论内容
    @Tag(2)
    private Integer threadType;    // 帖子类型
    @Tag(3)
    private String threadTitle;     // 帖子标题
    @Tag(4)
    private String threadContent; // 帖子内容
    @Tag(5)
    private String thumbUrl;     //帖子视频封面
    /**
     * parentId and rootId are Long, so null means the value was never set, unlike tid and
     * createTime, which read 0 when absent.
     */
    @Tag(6)
    private Long parentId;        // 父评论id
    @Tag(7)
    private String replyUserId;     // 当前评论所回复的用户ID
    @Tag(8)
    private String replyNickName;    // 当前评论所回复的用户昵称
    @Tag(9)
    private long createTime;         // 评论时间
    @Tag(10)
    private Long rootId;            // 根评论id
    @Tag(11)
    private long tid;              // 帖子id
    /**
     * As a primitive, threadValid is false unless its setter is called, so a missing value and an
     * explicit false look the same.
     */
    @Tag(12)
    private boolean threadValid;


    @Tag(13)
    private List<String> postPics;  // 帖子图文分享

    @Tag(14)
    private List<String> pics;    // 帖子评论图片

    @Tag(15)
    private String threadHtmlContent; // 帖子富文本
    /**
     * threadUsehtml is a Byte with no documented codes here; it is null when unset, so unboxing it
     * directly would throw NullPointerException.
     */
    @Tag(16)
    private Byte threadUsehtml;

    @Tag(17)
    private List<String> threadHtmlPics;  // 帖子富文本图片

    @Tag(18)
    private List<HtmlVideoDto> threadHtmlVideos; // 帖子富文本视频

    public String getCommentContent() {
        return commentContent;
    }

    public long getCreateTime() {
        return createTime;
    }

    public Long getParentId() {
        return parentId;
    }

    /**
     * Lists are returned as stored, so changes a caller makes to them show up in this object.
     */
    public List<String> getPics() {
        return pics;
    }

    public List<String> getPostPics() {
        return postPics;
    }

    public String getReplyNickName() {
        return replyNickName;
    }

    public String getReplyUserId() {
        return replyUserId;
    }

    public Long getRootId() {
        return rootId;
    }

    public String getThreadContent() {
        return threadContent;
    }

    public String getThreadHtmlContent() {
        return threadHtmlContent;
    }

    public List<String> getThreadHtmlPics() {
        return threadHtmlPics;
    }

    public List<HtmlVideoDto> getThreadHtmlVideos() {
        return threadHtmlVideos;
    }

    public String getThreadTitle() {
        return threadTitle;
    }

    public Integer getThreadType() {
        return threadType;
    }

    public Byte getThreadUsehtml() {
        return threadUsehtml;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public long getTid() {
        return tid;
    }

    public boolean isThreadValid() {
        return threadValid;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    /**
     * createTime and tid take primitive long, so a null Long passed by a caller fails at unboxing
     * before reaching this setter.
     */
    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    public void setPics(List<String> pics) {
        this.pics = pics;
    }

    public void setPostPics(List<String> postPics) {
        this.postPics = postPics;
    }

    public void setReplyNickName(String replyNickName) {
        this.replyNickName = replyNickName;
    }

    public void setReplyUserId(String replyUserId) {
        this.replyUserId = replyUserId;
    }

    public void setRootId(Long rootId) {
        this.rootId = rootId;
    }

    public void setThreadContent(String threadContent) {
        this.threadContent = threadContent;
    }

    public void setThreadHtmlContent(String threadHtmlContent) {
        this.threadHtmlContent = threadHtmlContent;
    }

    public void setThreadHtmlPics(List<String> threadHtmlPics) {
        this.threadHtmlPics = threadHtmlPics;
    }

    public void setThreadHtmlVideos(List<HtmlVideoDto> threadHtmlVideos) {
        this.threadHtmlVideos = threadHtmlVideos;
    }

    public void setThreadTitle(String threadTitle) {
        this.threadTitle = threadTitle;
    }

    public void setThreadType(Integer threadType) {
        this.threadType = threadType;
    }

    public void setThreadUsehtml(Byte threadUsehtml) {
        this.threadUsehtml = threadUsehtml;
    }

    public void setThreadValid(boolean threadValid) {
        this.threadValid = threadValid;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public void setTid(long tid) {
        this.tid = tid;
    }

    @Override
    public String toString() {
        // The text covers only tags 1 to 12; postPics, pics, threadHtmlContent, threadUsehtml,
        // threadHtmlPics and threadHtmlVideos are not printed, and a null string prints inside its
        // quotes, e.g. threadTitle='null'.
        return "UserThreadActionDto{" +
                "commentContent='" + commentContent + '\'' +
                ", threadType=" + threadType +
                ", threadTitle='" + threadTitle + '\'' +
                ", threadContent='" + threadContent + '\'' +
                ", thumbUrl='" + thumbUrl + '\'' +
                ", parentId=" + parentId +
                ", replyUserId='" + replyUserId + '\'' +
                ", replyNickName='" + replyNickName + '\'' +
                ", createTime=" + createTime +
                ", rootId=" + rootId +
                ", tid=" + tid +
                ", threadValid=" + threadValid +
                '}';
    }
}
