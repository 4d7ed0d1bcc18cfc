/*
 * Describes one bookable resource: the wrapped ResourceDto plus booking count and status, release
 * and online dates, media and board links, text links, action data and two open maps, on top of
 * AppInheritDto. No value is checked; the one piece of logic is the source_key entry, which
 * getSrcKey and setSrcKey read and write inside the stat map, creating that map on first write.
 */
package com.heytap.cdo.card.domain.dto;

import com.google.common.collect.Maps;
import com.heytap.cdo.common.domain.dto.AppInheritDto;
import com.heytap.cdo.common.domain.dto.ResourceDto;

import io.protostuff.Tag;

import java.util.List;
import java.util.Map;

public class ResourceBookingDto extends AppInheritDto {

    /**
     * Tags 1 to 16 are each used once; protostuff encodes by these numbers, so a new field needs
     * an unused tag.
     */
    @Tag(6)
    private String actionParam;

    @Tag(5)
    private String actionType;

    /**
     * Primitive ints and longs read as 0 when never set, so 0 cannot be told apart from absent.
     */
    @Tag(10)
    private int betaType;

    @Tag(13)
    private String betaTypeDesc;

    @Tag(11)
    private String boardUrl;

    @Tag(15)
    private long bookDate;

    @Tag(2)
    private int bookingCount;

    @Tag(12)
    private int bookingStatus;

    /**
     * Open map of extra values; this class reads no key from it.
     */
    @Tag(16)
    private Map<String, Object> ext;

    @Tag(8)
    private String onlineDate;

    @Tag(3)
    private long releaseTime;

    @Tag(9)
    private int remindType;

    @Tag(1)
    private ResourceDto resource;

    /**
     * Besides whole-map access through getStat and setStat, the source_key entry is managed by
     * getSrcKey and setSrcKey.
     */
    @Tag(14)
    private Map<String, String> stat;

    @Tag(7)
    private List<TextLinkDto> textLinks;

    @Tag(4)
    private String videoUrl;

    public String getActionParam() {
        return this.actionParam;
    }

    public String getActionType() {
        return this.actionType;
    }

    public int getBetaType() {
        return this.betaType;
    }

    public String getBetaTypeDesc() {
        return this.betaTypeDesc;
    }

    public String getBoardUrl() {
        return this.boardUrl;
    }

    public long getBookDate() {
        return this.bookDate;
    }

    public int getBookingCount() {
        return this.bookingCount;
    }

    public int getBookingStatus() {
        return this.bookingStatus;
    }

    public Map<String, Object> getExt() {
        return this.ext;
    }

    public String getOnlineDate() {
        return this.onlineDate;
    }

    public long getReleaseTime() {
        return this.releaseTime;
    }

    public int getRemindType() {
        return this.remindType;
    }

    public ResourceDto getResource() {
        return this.resource;
    }

    /**
     * Returns null both when stat is null and when it has no source_key entry, for example right
     * after setStat(null).
     */
    public String getSrcKey() {
        Map<String, String> stat = this.stat;
        if (stat != null) {
            return stat.get("source_key");
        }
        return null;
    }

    public Map<String, String> getStat() {
        return this.stat;
    }

    public List<TextLinkDto> getTextLinks() {
        return this.textLinks;
    }

    public String getVideoUrl() {
        return this.videoUrl;
    }

    public void setActionParam(String actionParam) {
        this.actionParam = actionParam;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public void setBetaType(int betaType) {
        this.betaType = betaType;
    }

    public void setBetaTypeDesc(String betaTypeDesc) {
        this.betaTypeDesc = betaTypeDesc;
    }

    public void setBoardUrl(String boardUrl) {
        this.boardUrl = boardUrl;
    }

    public void setBookDate(long bookDate) {
        this.bookDate = bookDate;
    }

    public void setBookingCount(int bookingCount) {
        this.bookingCount = bookingCount;
    }

    public void setBookingStatus(int bookingStatus) {
        this.bookingStatus = bookingStatus;
    }

    public void setExt(Map<String, Object> ext) {
        this.ext = ext;
    }

    public void setOnlineDate(String onlineDate) {
        this.onlineDate = onlineDate;
    }

    public void setReleaseTime(long releaseTime) {
        this.releaseTime = releaseTime;
    }

    public void setRemindType(int remindType) {
        this.remindType = remindType;
    }

    public void setResource(ResourceDto resourceDto) {
        this.resource = resourceDto;
    }

    /**
     * When stat is null a HashMap is created, so setSrcKey("a") on a new object leaves stat as
     * {source_key=a} and getSrcKey returns "a"; a second call replaces the value. If stat was set
     * to a map that rejects put, this throws.
     */
    public void setSrcKey(String srcKey) {
        if (this.stat == null) {
            this.stat = Maps.newHashMap();
        }
        this.stat.put("source_key", srcKey);
    }

    /**
     * Replaces the whole map, dropping any earlier source_key unless the new map holds one.
     */
    public void setStat(Map<String, String> stat) {
        this.stat = stat;
    }

    public void setTextLinks(List<TextLinkDto> textLinks) {
        this.textLinks = textLinks;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    @Override
    public String toString() {
        // Lists every declared field in tag order from 1 to 16, then appends super.toString().
        return "ResourceBookingDto{resource=" + this.resource + ", bookingCount=" + this.bookingCount
                + ", releaseTime=" + this.releaseTime + ", videoUrl='" + this.videoUrl
                + "', actionType='" + this.actionType + "', actionParam='" + this.actionParam
                + "', textLinks=" + this.textLinks + ", onlineDate='" + this.onlineDate
                + "', remindType=" + this.remindType + ", betaType=" + this.betaType
                + ", boardUrl='" + this.boardUrl + "', bookingStatus=" + this.bookingStatus
                + ", betaTypeDesc='" + this.betaTypeDesc + "', stat=" + this.stat
                + ", bookDate=" + this.bookDate + ", ext=" + this.ext + "} " + super.toString();
    }
}
