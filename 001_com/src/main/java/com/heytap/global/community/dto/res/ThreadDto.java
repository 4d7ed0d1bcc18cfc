/*
 * Holds what a client needs to show one thread: text and HTML bodies, picture and video lists,
 * forum links, author, counters, and like, up and collect flags. A protostuff tag on each field
 * fixes that field's number in the serialized form. Every accessor only reads or writes its field,
 * with no checks or copying, so values are whatever the producer set. The one piece of logic is
 * the static threadDetailUrlFormatWithSrcKey, which builds a deep link from a thread id, a type
 * and a source key.
 */
package com.heytap.global.community.dto.res;

import com.heytap.global.community.dto.res.detail.AppRecommendDto;

import io.protostuff.Tag;

import java.util.List;

public class ThreadDto {

    /**
     * Declared first but tagged 47. Protostuff matches fields by tag number, not by declaration
     * order. Moving a field therefore changes nothing in the serialized form, but renumbering a
     * tag breaks readers of data written with the old number.
     */
    @Tag(47)
    private double score;

    /**
     * tidStr at tag 32 is a separate field, and neither setter updates the other, so a producer
     * that wants both filled has to set each one.
     */
    @Tag(1)
    private long tid;
    /**
     * A signed byte, and the same value is what threadDetailUrlFormatWithSrcKey writes after
     * type=, so only values from -128 to 127 fit.
     */
    @Tag(2)
    private byte threadType;
    @Tag(3)
    private String title;
    @Tag(4)
    private String content;
    @Tag(5)
    private List<LabelDto> labels;
    @Tag(6)
    private ForumDto forum;
    @Tag(7)
    private ForumDto relatedForum;
    /**
     * Starts as true, so an instance built with the no-argument constructor reports canReply true
     * until setCanReply(false) is called; the other booleans start false.
     */
    @Tag(8)
    private boolean canReply = true;
    @Tag(9)
    private int replies;
    @Tag(10)
    private int hits;
    @Tag(11)
    private int ups;
    @Tag(12)
    private int likeCount;
    @Tag(13)
    private long createdTime;
    @Tag(14)
    private UserDto createdUser;
    @Tag(15)
    private VideoDto video;
    @Tag(16)
    private boolean uped;
    @Tag(17)
    private boolean liked;
    @Tag(18)
    private TypeActedDto acted;
    @Tag(19)
    private String thumb;
    @Tag(20)
    private byte contentSrcType;
    /**
     * Boxed, unlike the primitive counters, so it is null until set. A caller that unboxes it into
     * a long without checking gets a NullPointerException.
     */
    @Tag(21)
    private Long srcId;
    @Tag(22)
    private String srcName;
    @Tag(23)
    private String summary;
    @Tag(24)
    private RecommendDto recommendDto;

    @Tag(25)
    private String jumpUrl;

    @Tag(26)
    private AppRecommendDto appRecommendDto;

    @Tag(27)
    private boolean collectState;

    /**
     * Boxed like srcId, topValue and usehtml, so null is possible and is distinct from zero,
     * whereas int fields such as likeCount start at 0.
     */
    @Tag(28)
    private Integer collectNum;

    @Tag(29)
    private String pkgName;

    /**
     * Stored by reference, as are labels, htmlPics and htmlVideos. The setter does not copy, so
     * later changes the caller makes to the list are visible through this object and in whatever
     * is serialized from it.
     */
    @Tag(30)
    private List<String> postPics;

    @Tag(31)
    private Integer topValue;

    @Tag(32)
    private String tidStr;

    /**
     * Tags jump from 32 to 39 here and from 47 to 53 further down. Numbers 33 to 38 and 48 to 52
     * are not used in this class, and a new field needs a number not already taken here.
     */
    @Tag(39)
    private String htmlContent;

    /**
     * A Byte rather than a byte, so it may be null as well as holding a value. Nothing in this
     * class reads it to choose between content and htmlContent, so that choice lies with callers.
     */
    @Tag(40)
    private Byte usehtml;

    @Tag(41)
    private List<String> htmlPics;

    @Tag(42)
    private List<HtmlVideoDto> htmlVideos;

    @Tag(43)
    private int modifyNum;

    @Tag(44)
    private int modifyStatus;

    @Tag(45)
    private long modifiedTime;

    @Tag(46)
    private String languageCode;

    /**
     * Highest tag in the class. It is independent of the deep link that
     * threadDetailUrlFormatWithSrcKey returns, which the class never stores in any field.
     */
    @Tag(53)
    private String shareUrl;

    public TypeActedDto getActed() {
        return acted;
    }

    public double getScore() {
        return score;
    }

    public AppRecommendDto getAppRecommendDto() {
        return appRecommendDto;
    }

    public Integer getCollectNum() {
        return collectNum;
    }

    public String getContent() {
        return content;
    }

    public byte getContentSrcType() {
        return contentSrcType;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public UserDto getCreatedUser() {
        return createdUser;
    }

    public ForumDto getForum() {
        return forum;
    }

    public int getHits() {
        return hits;
    }

    public String getHtmlContent() {
        return htmlContent;
    }

    public List<String> getHtmlPics() {
        return htmlPics;
    }

    public List<HtmlVideoDto> getHtmlVideos() {
        return htmlVideos;
    }


    public String getJumpUrl() {
        return jumpUrl;
    }

    public List<LabelDto> getLabels() {
        return labels;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public long getModifiedTime() {
        return modifiedTime;
    }

    public int getModifyNum() {
        return modifyNum;
    }

    public int getModifyStatus() {
        return modifyStatus;
    }

    public String getPkgName() {
        return pkgName;
    }

    public List<String> getPostPics() {
        return postPics;
    }

    public RecommendDto getRecommendDto() {
        return recommendDto;
    }

    public ForumDto getRelatedForum() {
        return relatedForum;
    }

    public int getReplies() {
        return replies;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public Long getSrcId() {
        return srcId;
    }

    public String getSrcName() {
        return srcName;
    }

    public String getSummary() {
        return summary;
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

    public String getTidStr() {
        return tidStr;
    }

    public String getTitle() {
        return title;
    }

    public Integer getTopValue() {
        return topValue;
    }

    public int getUps() {
        return ups;
    }

    public Byte getUsehtml() {
        return usehtml;
    }

    public VideoDto getVideo() {
        return video;
    }

    public boolean isCanReply() {
        return canReply;
    }

    public boolean isCollectState() {
        return collectState;
    }

    public boolean isLiked() {
        return liked;
    }

    public boolean isUped() {
        return uped;
    }

    public void setActed(TypeActedDto acted) {
        this.acted = acted;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public void setAppRecommendDto(AppRecommendDto appRecommendDto) {
        this.appRecommendDto = appRecommendDto;
    }

    public void setCanReply(boolean canReply) {
        this.canReply = canReply;
    }

    public void setCollectNum(Integer collectNum) {
        this.collectNum = collectNum;
    }

    public void setCollectState(boolean collectState) {
        this.collectState = collectState;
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

    public void setCreatedUser(UserDto createdUser) {
        this.createdUser = createdUser;
    }

    public void setForum(ForumDto forum) {
        this.forum = forum;
    }

    public void setHits(int hits) {
        this.hits = hits;
    }

    public void setHtmlContent(String htmlContent) {
        this.htmlContent = htmlContent;
    }

    public void setHtmlPics(List<String> htmlPics) {
        this.htmlPics = htmlPics;
    }

    public void setHtmlVideos(List<HtmlVideoDto> htmlVideos) {
        this.htmlVideos = htmlVideos;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setLabels(List<LabelDto> labels) {
        this.labels = labels;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public void setModifiedTime(long modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public void setModifyNum(int modifyNum) {
        this.modifyNum = modifyNum;
    }

    public void setModifyStatus(int modifyStatus) {
        this.modifyStatus = modifyStatus;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public void setPostPics(List<String> postPics) {
        this.postPics = postPics;
    }

    public void setRecommendDto(RecommendDto recommendDto) {
        this.recommendDto = recommendDto;
    }

    public void setRelatedForum(ForumDto relatedForum) {
        this.relatedForum = relatedForum;
    }

    public void setReplies(int replies) {
        this.replies = replies;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setSrcId(Long srcId) {
        this.srcId = srcId;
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

    public void setTopValue(Integer topValue) {
        this.topValue = topValue;
    }

    public void setUped(boolean uped) {
        this.uped = uped;
    }

    public void setUps(int ups) {
        this.ups = ups;
    }

    public void setUsehtml(Byte usehtml) {
        this.usehtml = usehtml;
    }

    public void setVideo(VideoDto video) {
        this.video = video;
    }

    /**
     * Builds a log string from most fields. score, modifyNum, modifyStatus, modifiedTime and
     * languageCode are not included, so two instances that differ only in those print identically.
     */
    @Override
    public String toString() {
        return "ThreadDto{" +
                "tid=" + tid +
                ", threadType=" + threadType +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", labels=" + labels +
                ", forum=" + forum +
                ", relatedForum=" + relatedForum +
                ", canReply=" + canReply +
                ", replies=" + replies +
                ", hits=" + hits +
                ", ups=" + ups +
                ", likeCount=" + likeCount +
                ", createdTime=" + createdTime +
                ", createdUser=" + createdUser +
                ", video=" + video +
                ", uped=" + uped +
                ", liked=" + liked +
                ", acted=" + acted +
                ", thumb='" + thumb + '\'' +
                ", contentSrcType=" + contentSrcType +
                ", srcId=" + srcId +
                ", srcName='" + srcName + '\'' +
                ", summary='" + summary + '\'' +
                ", recommendDto=" + recommendDto +
                ", jumpUrl='" + jumpUrl + '\'' +
                ", appRecommendDto=" + appRecommendDto +
                ", collectState=" + collectState +
                ", collectNum=" + collectNum +
                ", pkgName='" + pkgName + '\'' +
                ", postPics=" + postPics +
                ", topValue=" + topValue +
                ", tidStr='" + tidStr + '\'' +
                ", htmlContent='" + htmlContent + '\'' +
                ", usehtml=" + usehtml +
                ", htmlPics=" + htmlPics +
                ", htmlVideos=" + htmlVideos +
                ", shareUrl='" + shareUrl + '\'' +
                '}';
    }

    /**
     * 帖子详情跳转URL，带srcKey参数
     */
    public static String threadDetailUrlFormatWithSrcKey(long tid, byte threadType, String srcKey) {
        // Concatenates the raw values with no encoding, so srcKey has to be URL-safe already, and
        // a null srcKey appears as the text null. The same three values are repeated inside the
        // web parameter, with = written as %3D, & as %26, # as %23 and / as %2F. For tid 42, type
        // 1 and srcKey abc, the query starts tid=42&type=1&srcKey=abc. It is followed by a web
        // parameter whose value decodes to at=1&ta=0&tid=42&type=1&srcKey=abc#/home.
        return "opap://games/thread/dt?tid=" + tid + "&type=" + threadType
                + "&srcKey=" + srcKey
                + "&web=at%3D1%26ta%3D0%26tid%3D" + tid
                + "%26type%3D" + threadType
                + "%26srcKey%3D" + srcKey + "%23%2Fhome";
    }
}
