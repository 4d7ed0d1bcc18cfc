/*
 * Carries one post: its topic id, owning and related forum sections, subject, content, summary,
 * media, author, moderation and display flags, counters, and the liked and voted state, each under
 * a protostuff tag from 1 to 31. The forum fields hold ForumDetail objects, which can themselves
 * hold lists of ThreadDetail, so posts and sections can nest in both directions. Every member is a
 * plain getter or setter with no validation. The only non-obvious behaviour comes from a few
 * accessors that box or unbox primitive fields.
 */
package com.heytap.global.community.domain.res;

import io.protostuff.Tag;

/**
 * Description: Post details return body
 *
 */
public class ThreadDetail {
    /**
     * Topic id
     */
    @Tag(value = 1)
    private long tid;

    /**
     * owning section object
     */
    @Tag(value = 2)
    private ForumDetail forum;

    /**
     * Related sections
     */
    @Tag(value = 3)
    private ForumDetail relatedforum;

    /**
     * Region
     */
    @Tag(value = 4)
    private String region;
    /**
     * Topic type
     */
    @Tag(value = 5)
    private byte threadType;
    /**
     * Tag object
     */
    @Tag(value = 6)
    private TagDetail tag;
    /**
     * Topic subject
     */
    @Tag(value = 7)
    private String subject;
    /**
     * Audit field
     */
    @Tag(value = 8)
    private String inspect;
    /**
     * Sort weight
     */
    @Tag(value = 9)
    private int sort;
    /**
     * Essence flag
     */
    @Tag(value = 10)
    private byte digest;
    /**
     * Top flag
     */
    @Tag(value = 11)
    private byte topped;
    /**
     * Whether replies are allowed
     */
    @Tag(value = 12)
    private byte canReply;
    /**
     * Posting time timestamp
     */
    @Tag(value = 13)
    private long createdTime;
    /**
     * Audit status
     */
    @Tag(value = 14)
    private byte status;

    /**
     * Audit result
     */
    @Tag(value = 15)
    private byte ischeck;
    /**
     * Commented number
     */
    @Tag(value = 16)
    private int replies;
    /**
     * Browse volume
     */
    @Tag(value = 17)
    private int hits;
    /**
     * Number of likes
     */
    @Tag(value = 18)
    private int likeCount;
    /**
     * Number of votes
     */
    @Tag(value = 19)
    private int ups;
    /**
     * Source
     */
    @Tag(value = 20)
    private byte source;
    /**
     * thread content
     */
    @Tag(value = 21)
    private String content;

    /**
     * Video object
     */
    @Tag(value = 22)
    private VideoDetail video;

    /**
     * Post user object
     */
    @Tag(value = 23)
    private UserDetail user;
    /**
     * Whether it has been liked
     */
    @Tag(value = 24)
    private boolean liked;

    /**
     * Is it voted
     */
    @Tag(value = 25)
    private boolean uped;

    /**
     * Detail address
     */
    @Tag(value = 26)
    private String detailUrl;

    /**
     * Cover image url
     */
    @Tag(value = 27)
    private String thumb;

    /**
     * Content source type
     */
    @Tag(value = 28)
    private byte contentSrcType;

    /**
     * Original id
     */
    @Tag(value = 29)
    private long srcId;

    /**
     * Source name
     */
    @Tag(value = 30)
    private String srcName;

    /**
     * Abstract
     */
    @Tag(value = 31)
    private String summary;


    /**
     * canReply is a byte rather than a boolean, so any value from -128 to 127 can be stored; this
     * class attaches no meaning to particular values.
     */
    public byte getCanReply() {
        return canReply;
    }

    public String getContent() {
        return content;
    }

    /**
     * Boxes the primitive byte field, so the result is never null, and an unset field returns 0.
     */
    public Byte getContentSrcType() {
        return contentSrcType;
    }

    /**
     * createdTime is spelled differently from createTime in ForumDetail and CommentDetail, so code
     * copying timestamps between these types must call the matching accessor.
     */
    public long getCreatedTime() {
        return createdTime;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public byte getDigest() {
        return digest;
    }

    public ForumDetail getForum() {
        return forum;
    }

    public int getHits() {
        return hits;
    }

    public String getInspect() {
        return inspect;
    }

    /**
     * The audit result is a byte here, while CommentDetail keeps its audit result as an int.
     */
    public byte getIscheck() {
        return ischeck;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public String getRegion() {
        return region;
    }

    public ForumDetail getRelatedforum() {
        return relatedforum;
    }

    /**
     * The counters (replies, hits, likeCount and ups) are ints set only through their setters;
     * nothing here increments them or ties them to liked or uped.
     */
    public int getReplies() {
        return replies;
    }

    public int getSort() {
        return sort;
    }

    public byte getSource() {
        return source;
    }

    /**
     * Boxes the primitive long, so the result is never null and is 0 when unset.
     */
    public Long getSrcId() {
        return srcId;
    }

    public String getSrcName() {
        return srcName;
    }

    public byte getStatus() {
        return status;
    }

    public String getSubject() {
        return subject;
    }

    public String getSummary() {
        return summary;
    }

    public TagDetail getTag() {
        return tag;
    }

    public byte getThreadType() {
        return threadType;
    }

    public String getThumb() {
        return thumb;
    }

    public long getTid() {
        return tid;
    }

    /**
     * digest and topped are byte flags that stay 0 until set.
     */
    public byte getTopped() {
        return topped;
    }

    public int getUps() {
        return ups;
    }

    public UserDetail getUser() {
        return user;
    }

    /**
     * Returns the stored VideoDetail reference, or null when none was set.
     */
    public VideoDetail getVideo() {
        return video;
    }

    /**
     * liked and uped are independent booleans that default to false; they are not derived from
     * likeCount or ups.
     */
    public boolean isLiked() {
        return liked;
    }

    public boolean isUped() {
        return uped;
    }

    public void setCanReply(byte canReply) {
        this.canReply = canReply;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Unboxes the argument into the primitive field, so passing null throws a NullPointerException
     * instead of clearing the value.
     */
    public void setContentSrcType(Byte contentSrcType) {
        this.contentSrcType = contentSrcType;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public void setDigest(byte digest) {
        this.digest = digest;
    }

    /**
     * Stores the section reference as given. If that ForumDetail's threadList contains this post,
     * the two objects reference each other.
     */
    public void setForum(ForumDetail forum) {
        this.forum = forum;
    }

    public void setHits(int hits) {
        this.hits = hits;
    }

    public void setInspect(String inspect) {
        this.inspect = inspect;
    }

    public void setIscheck(byte ischeck) {
        this.ischeck = ischeck;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setRelatedforum(ForumDetail relatedforum) {
        this.relatedforum = relatedforum;
    }

    public void setReplies(int replies) {
        this.replies = replies;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setSource(byte source) {
        this.source = source;
    }

    /**
     * Unboxes into the primitive srcId field, so a null argument throws a NullPointerException;
     * the field cannot hold "no value" and can only hold a number such as 0.
     */
    public void setSrcId(Long srcId) {
        this.srcId = srcId;
    }

    public void setSrcName(String srcName) {
        this.srcName = srcName;
    }

    public void setStatus(byte status) {
        this.status = status;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTag(TagDetail tag) {
        this.tag = tag;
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

    public void setTopped(byte topped) {
        this.topped = topped;
    }

    public void setUped(boolean uped) {
        this.uped = uped;
    }

    public void setUps(int ups) {
        this.ups = ups;
    }

    public void setUser(UserDetail user) {
        this.user = user;
    }

    public void setVideo(VideoDetail video) {
        this.video = video;
    }
}
