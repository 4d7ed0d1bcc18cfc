/*
 * Holds one annotation record as a mutable bean whose fields protostuff serializes by the number
 * in each @Tag, so wire compatibility depends on those numbers rather than on field order or
 * names. Every field has a plain getter and setter with no validation. Unset primitives read as 0
 * or false and unset strings as null, so a reader cannot tell an absent number from an explicit
 * zero.
 */
package com.heytap.global.community.dto.res;

import io.protostuff.Tag;

/**
 * Description of this class  注释
 **/
public class AnnotationDto {
    /**
     * position is a byte, so values are limited to -128..127; an int forced in through a cast
     * wraps, for example 200 becomes -56.
     */
    @Tag(value = 1)
    private byte position;

    @Tag(value = 2)
    private boolean cacheable;

    @Tag(value = 3)
    private String title;

    @Tag(value = 4)
    private String icon;

    @Tag(value = 5)
    private String image;

    @Tag(value = 6)
    private String jump;

    /**
     * Time fields are plain longs with no unit or ordering checks, so nothing here keeps
     * startTimestamp at or before entTimestamp, or actStartTimestamp before actEndTimestamp.
     */
    @Tag(value = 7)
    private long startTimestamp;

    @Tag(value = 8)
    private long entTimestamp;

    /**
     * relateType has the same byte range as position; it is carried alongside relatedId and
     * relateCount as independent values that this class never cross-checks.
     */
    @Tag(value = 9)
    private byte relateType;

    @Tag(value = 10)
    private long relatedId;

    @Tag(value = 11)
    private int relateCount;

    /**
     * duration is a long whose unit this class does not fix.
     */
    @Tag(value = 12)
    private long duration;

    @Tag(value = 13)
    private long actStartTimestamp;

    @Tag(value = 14)
    private long actEndTimestamp;

    public long getActEntTimestamp() {
        return actEndTimestamp;
    }

    public long getActStartTimestamp() {
        return actStartTimestamp;
    }

    public long getDuration() {
        return duration;
    }

    public long getEntTimestamp() {
        return entTimestamp;
    }

    public String getIcon() {
        return icon;
    }

    public String getImage() {
        return image;
    }

    public String getJump() {
        return jump;
    }

    public byte getPosition() {
        return position;
    }

    public int getRelateCount() {
        return relateCount;
    }

    public byte getRelateType() {
        return relateType;
    }

    public long getRelatedId() {
        return relatedId;
    }

    public long getStartTimestamp() {
        return startTimestamp;
    }

    public String getTitle() {
        return title;
    }

    public boolean isCacheable() {
        return cacheable;
    }

    public void setActEntTimestamp(long actEndTimestamp) {
        this.actEndTimestamp = actEndTimestamp;
    }

    public void setActStartTimestamp(long actStartTimestamp) {
        this.actStartTimestamp = actStartTimestamp;
    }

    public void setCacheable(boolean cacheable) {
        this.cacheable = cacheable;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setEntTimestamp(long entTimestamp) {
        this.entTimestamp = entTimestamp;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setJump(String jump) {
        this.jump = jump;
    }

    public void setPosition(byte position) {
        this.position = position;
    }

    public void setRelateCount(int relateCount) {
        this.relateCount = relateCount;
    }

    public void setRelateType(byte relateType) {
        this.relateType = relateType;
    }

    public void setRelatedId(long relatedId) {
        this.relatedId = relatedId;
    }

    public void setStartTimestamp(long startTimestamp) {
        this.startTimestamp = startTimestamp;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Prints all fourteen fields and wraps the four strings in quotes, so a null string shows as
     * 'null' inside quotes.
     */
    @Override
    public String toString() {
        return "AnnotationDto{" +
                "position=" + position +
                ", cacheable=" + cacheable +
                ", title='" + title + '\'' +
                ", icon='" + icon + '\'' +
                ", image='" + image + '\'' +
                ", jump='" + jump + '\'' +
                ", startTimestamp=" + startTimestamp +
                ", entTimestamp=" + entTimestamp +
                ", relateType=" + relateType +
                ", relatedId=" + relatedId +
                ", relateCount=" + relateCount +
                ", duration=" + duration +
                ", actStartTimestamp=" + actStartTimestamp +
                ", actEndTimestamp=" + actEndTimestamp +
                '}';
    }
}
