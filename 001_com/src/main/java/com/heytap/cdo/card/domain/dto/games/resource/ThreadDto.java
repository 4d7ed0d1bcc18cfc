/*
 * Holds one thread under protostuff tags 1 to 21: ids, title, type, content and summary, reply,
 * hit and up counters, a creation time, nested UserDto, VideoDto and ForumDto, source fields, and
 * uped and liked flags. Every accessor stores or returns its value unchanged, so nested objects
 * are shared by reference with the caller. toString walks the fields in tag order, quoting strings
 * and printing nested objects through their own toString.
 */
package com.heytap.cdo.card.domain.dto.games.resource;

import com.heytap.cdo.card.domain.dto.AbstractResourceDto;

import io.protostuff.Tag;

public class ThreadDto extends AbstractResourceDto {

    /**
     * tid is a primitive long while tidStr is a separate string at tag 21; nothing here keeps the
     * two in step, so setting one leaves the other as it was.
     */
    @Tag(1)
    private long tid;

    @Tag(2)
    private String title;

    /**
     * threadType and contentSrcType are bytes, holding only -128 to 127; an int passed to their
     * setters needs a cast that drops the higher bits, e.g. 300 becomes 44.
     */
    @Tag(3)
    private byte threadType;

    @Tag(4)
    private String content;

    @Tag(5)
    private int replies;

    @Tag(6)
    private int hits;

    @Tag(7)
    private int ups;

    /**
     * createdTime is a plain long with no unit enforced here; when never set it reads as 0.
     */
    @Tag(8)
    private long createdTime;

    @Tag(9)
    private UserDto user;

    @Tag(10)
    private VideoDto video;

    @Tag(11)
    private ForumDto forum;

    @Tag(12)
    private String detailUrl;

    @Tag(13)
    private String thumb;

    @Tag(14)
    private byte contentSrcType;

    /**
     * srcId is a boxed Long, unlike the other numeric fields, so it can be null; getSrcId then
     * returns null, and unboxing that into a long throws NullPointerException.
     */
    @Tag(15)
    private Long srcId;

    @Tag(16)
    private String srcName;

    @Tag(17)
    private String summary;

    @Tag(18)
    private String srcKey;

    /**
     * uped and liked are separate flags with their own tags and setters; neither is derived from
     * ups.
     */
    @Tag(19)
    private boolean uped;

    @Tag(20)
    private boolean liked;

    @Tag(21)
    private String tidStr;

    public String getContent() {
        return this.content;
    }

    public byte getContentSrcType() {
        return this.contentSrcType;
    }

    public long getCreatedTime() {
        return this.createdTime;
    }

    public String getDetailUrl() {
        return this.detailUrl;
    }

    public ForumDto getForum() {
        return this.forum;
    }

    public int getHits() {
        return this.hits;
    }

    public int getReplies() {
        return this.replies;
    }

    public Long getSrcId() {
        return this.srcId;
    }

    public String getSrcKey() {
        return this.srcKey;
    }

    public String getSrcName() {
        return this.srcName;
    }

    public String getSummary() {
        return this.summary;
    }

    public byte getThreadType() {
        return this.threadType;
    }

    public String getThumb() {
        return this.thumb;
    }

    public long getTid() {
        return this.tid;
    }

    public String getTidStr() {
        return this.tidStr;
    }

    public String getTitle() {
        return this.title;
    }

    public int getUps() {
        return this.ups;
    }

    public UserDto getUser() {
        return this.user;
    }

    public VideoDto getVideo() {
        return this.video;
    }

    public boolean isLiked() {
        return this.liked;
    }

    public boolean isUped() {
        return this.uped;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentSrcType(byte contentSrcType) {
        this.contentSrcType = contentSrcType;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public void setForum(ForumDto forum) {
        this.forum = forum;
    }

    public void setHits(int hits) {
        this.hits = hits;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public void setReplies(int replies) {
        this.replies = replies;
    }

    public void setSrcId(Long srcId) {
        this.srcId = srcId;
    }

    public void setSrcKey(String srcKey) {
        this.srcKey = srcKey;
    }

    public void setSrcName(String srcName) {
        this.srcName = srcName;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setThreadType(byte threadType) {
        this.threadType = threadType;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setTid(long tid) {
        this.tid = tid;
    }

    public void setTidStr(String tidStr) {
        this.tidStr = tidStr;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUped(boolean uped) {
        this.uped = uped;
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

    @Override
    public String toString() {
        // Fields are appended in tag order 1 to 21, so the printed order matches the serialized
        // numbering.
        StringBuilder sb = new StringBuilder("ThreadDto{tid=");
        sb.append(this.tid);
        sb.append(", title='");
        sb.append(this.title);
        sb.append('\'');
        sb.append(", threadType=");
        // The cast prints the byte as a number, e.g. threadType=3, the same int overload
        // StringBuilder would pick anyway.
        sb.append((int) this.threadType);
        sb.append(", content='");
        sb.append(this.content);
        sb.append('\'');
        sb.append(", replies=");
        sb.append(this.replies);
        sb.append(", hits=");
        sb.append(this.hits);
        sb.append(", ups=");
        sb.append(this.ups);
        sb.append(", createdTime=");
        sb.append(this.createdTime);
        sb.append(", user=");
        // Nested user, video and forum print through their own toString, or as null when unset.
        sb.append(this.user);
        sb.append(", video=");
        sb.append(this.video);
        sb.append(", forum=");
        sb.append(this.forum);
        sb.append(", detailUrl='");
        sb.append(this.detailUrl);
        sb.append('\'');
        sb.append(", thumb='");
        sb.append(this.thumb);
        sb.append('\'');
        sb.append(", contentSrcType=");
        sb.append((int) this.contentSrcType);
        sb.append(", srcId=");
        // A null srcId prints as srcId=null without quotes, while a null string field prints
        // inside quotes.
        sb.append(this.srcId);
        sb.append(", srcName='");
        sb.append(this.srcName);
        sb.append('\'');
        sb.append(", summary='");
        sb.append(this.summary);
        sb.append('\'');
        sb.append(", srcKey='");
        sb.append(this.srcKey);
        sb.append('\'');
        sb.append(", uped=");
        sb.append(this.uped);
        sb.append(", liked=");
        sb.append(this.liked);
        sb.append(", tidStr='");
        sb.append(this.tidStr);
        sb.append('\'');
        sb.append('}');
        return sb.toString();
    }
}
