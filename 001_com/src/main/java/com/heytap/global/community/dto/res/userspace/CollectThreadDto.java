/*
 * Describes one collected thread for display: collect time, title, thumbnail link, collect, review
 * and up counts, poster details as a UserDto, thread id, a byte thread type and an up flag. Each
 * field sits under its own protostuff tag from 1 to 10. The counts and tid are boxed and may be
 * null, while collectTime, threadType and uped fall back to 0 or false.
 */
package com.heytap.global.community.dto.res.userspace;

import com.heytap.global.community.dto.res.UserDto;

import io.protostuff.Tag;

public class CollectThreadDto {

    /**
     * Does nothing beyond Object's constructor, so a new instance starts with every field at its
     * default.
     */
    public CollectThreadDto() {
        super();
    }

    //? 收藏时间
    @Tag(1)
    private long collectTime;

    //? 帖子标题
    @Tag(2)
    private String title;

    //? 图片链接
    @Tag(3)
    private String thumbUrl;

    //? 收藏数量
    @Tag(4)
    private Integer collectNum;

    //? 评论数量
    @Tag(5)
    private Integer reviewNum;

    //? 点赞数量
    @Tag(6)
    private Integer upNum;

    //? 发帖者信息
    @Tag(7)
    private UserDto userDto;


    /**
     * Boxed Long thread id; unboxing a null tid into a long throws NullPointerException.
     */
    @Tag(8)
    private Long tid;

    /**
     * 帖子类型
     */
    @Tag(9)
    private byte threadType;

    /**
     * 是否点赞过
     */
    @Tag(10)
    private boolean uped;

    public Integer getCollectNum() {
        return collectNum;
    }

    public long getCollectTime() {
        return collectTime;
    }

    public Integer getReviewNum() {
        return reviewNum;
    }

    public byte getThreadType() {
        return threadType;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public Long getTid() {
        return tid;
    }

    public String getTitle() {
        return title;
    }

    public Integer getUpNum() {
        return upNum;
    }

    public UserDto getUserDto() {
        return userDto;
    }

    public boolean isUped() {
        return uped;
    }

    public void setCollectNum(Integer collectNum) {
        this.collectNum = collectNum;
    }

    public void setCollectTime(long collectTime) {
        this.collectTime = collectTime;
    }

    public void setReviewNum(Integer reviewNum) {
        this.reviewNum = reviewNum;
    }

    public void setThreadType(byte threadType) {
        this.threadType = threadType;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public void setTid(Long tid) {
        this.tid = tid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpNum(Integer upNum) {
        this.upNum = upNum;
    }

    public void setUped(boolean uped) {
        this.uped = uped;
    }

    public void setUserDto(UserDto userDto) {
        this.userDto = userDto;
    }

    @Override
    public String toString() {
        // Prints the counts inside quotes and leaves out tid, threadType and uped, so the string
        // suits logs only and is not a parse format.
        return "CollectThreadDto{" +
                "collectTime=" + collectTime +
                ", title='" + title + '\'' +
                ", thumbUrl='" + thumbUrl + '\'' +
                ", collectNum='" + collectNum + '\'' +
                ", reviewNum='" + reviewNum + '\'' +
                ", upNum='" + upNum + '\'' +
                ", userDto=" + userDto +
                '}';
    }
}
