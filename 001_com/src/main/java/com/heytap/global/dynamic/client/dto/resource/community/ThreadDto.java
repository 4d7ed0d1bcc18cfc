/*
 * Describes one thread as a resource whose type code is fixed to THREAD by the no-argument
 * constructor, so a fresh instance reports getSourceType() of 3. It nests the forum it sits in, a
 * related forum, a UserDto and a VideoDto, alongside counters and a creation time. Its own tags
 * run from 11 to 22, apart from the inherited tag 1 that carries the type code.
 */
package com.heytap.global.dynamic.client.dto.resource.community;

import com.heytap.global.dynamic.client.dto.enums.ResourceTypeEnum;
import com.heytap.global.dynamic.client.dto.resource.AbsResourceDto;
import com.heytap.global.dynamic.client.dto.resource.user.UserDto;
import com.heytap.global.dynamic.client.dto.resource.video.VideoDto;

import io.protostuff.Tag;

/**
 * 帖子信息
 */

public class ThreadDto extends AbsResourceDto {
    /**
     * The constructor is the only place the type is set from the enum; setSourceType can later
     * overwrite it with any byte.
     */
    public ThreadDto() {
        super(ResourceTypeEnum.THREAD);
    }

    /**
     * 帖子ID
     */
    @Tag(11)
    private long tid;
    /**
     * 帖子标题
     */
    @Tag(12)
    private String title;
    /**
     * 帖子类型
     */
    @Tag(13)
    private byte threadType;
    /**
     * 帖子内容（用于预览的内容）
     */
    @Tag(14)
    private String content;
    /**
     * 帖子所在的板块信息
     */
    @Tag(15)
    private ForumDto forum;
    /**
     * 帖子关联的板块（话题、游戏）
     */
    @Tag(16)
    private ForumDto relateForum;
    /**
     * 回复数量
     */
    @Tag(17)
    private int replies;
    /**
     * 点击数量
     */
    @Tag(18)
    private int hits;
    /**
     * 点赞数
     */
    @Tag(19)
    private int ups;
    /**
     * 创建时间
     */
    @Tag(20)
    private long createdTime;
    /**
     * 用户信息
     */
    @Tag(21)
    private UserDto user;


    /**
     * video has no doc comment; like the other object fields it stays null unless setVideo is
     * called.
     */
    @Tag(22)
    private VideoDto video;

    public String getContent() {
        return content;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public ForumDto getForum() {
        return forum;
    }

    /**
     * The counters are int and start at 0; no setter rejects negative values.
     */
    public int getHits() {
        return hits;
    }

    public ForumDto getRelateForum() {
        return relateForum;
    }

    public int getReplies() {
        return replies;
    }

    /**
     * threadType is a byte here, so codes must fit in -128 to 127.
     */
    public byte getThreadType() {
        return threadType;
    }

    public long getTid() {
        return tid;
    }

    public String getTitle() {
        return title;
    }

    public int getUps() {
        return ups;
    }

    /**
     * Nested objects are stored and returned by reference, not copied.
     */
    public UserDto getUser() {
        return user;
    }

    public VideoDto getVideo() {
        return video;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public void setForum(ForumDto forum) {
        this.forum = forum;
    }

    public void setHits(int hits) {
        this.hits = hits;
    }

    public void setRelateForum(ForumDto relateForum) {
        this.relateForum = relateForum;
    }

    public void setReplies(int replies) {
        this.replies = replies;
    }

    public void setThreadType(byte threadType) {
        this.threadType = threadType;
    }

    public void setTid(long tid) {
        this.tid = tid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUps(int ups) {
        this.ups = ups;
    }

    public void setUser(UserDto user) {
        this.user = user;
    }

    public void setVideo(VideoDto video) {
        this.video = video;
    }
}
