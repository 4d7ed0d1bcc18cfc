/*
 * Describes one featured resource entry: an app, display text, images and a bar colour, engagement
 * counts and a string stat map, on top of the common resource fields. Each field is serialized by
 * protostuff under its tag, numbered 1 to 17 in declaration order, and every accessor reads or
 * writes its field directly with no checks or copying.
 */
package com.heytap.cdo.card.domain.dto.superior;

import com.heytap.cdo.card.domain.dto.AbstractResourceDto;
import com.heytap.cdo.common.domain.dto.AppInheritDto;

import io.protostuff.Tag;

import java.util.List;
import java.util.Map;

public class SuperiorResourceDto extends AbstractResourceDto {
    
    /**
     * Primitive fields such as this one default to 0 when never set, so a zero value cannot be
     * told apart from an absent one.
     */
    @Tag(1)
    private long columnId;
    
    @Tag(2)
    private AppInheritDto resourceDto;
    
    @Tag(3)
    private String title;
    
    @Tag(4)
    private String desc;
    
    @Tag(5)
    private int type;
    
    @Tag(6)
    private int subType;
    
    @Tag(7)
    private long relateOId;
    
    @Tag(8)
    private int stage;
    
    /**
     * Holds image URLs as plain strings; a null list and an empty list stay distinct, since the
     * accessors never replace one with the other.
     */
    @Tag(9)
    private List<String> cardImgs;
    
    @Tag(10)
    private String backgroundImg;
    
    @Tag(11)
    private String foregroundImg;
    
    @Tag(12)
    private String barColor;
    
    /**
     * praise, unpraise and comments are plain int counts with no bounds enforced here, so negative
     * values pass through the setters unchanged.
     */
    @Tag(13)
    private int praise;
    
    @Tag(14)
    private int unpraise;
    
    @Tag(15)
    private int comments;
    
    @Tag(16)
    private int resourceType;
    
    @Tag(17)
    private Map<String, String> stat;
    
    /**
     * Builds a debugging text from most fields; barColor, resourceType and stat are not included,
     * and the inherited extend field is printed under the label ext. Null fields appear as the
     * word null through string concatenation, and nested objects use their own toString.
     */
    @Override
    public String toString() {
        return "SuperiorReourceDto [columnId=" + columnId + ", resourceDto=" + resourceDto + ", title=" + title
                + ", desc=" + desc + ", type=" + type + ", subType=" + subType + ", relateOId=" + relateOId + ", stage="
                + stage + ", cardImgs=" + cardImgs + ", backgroundImg=" + backgroundImg + ", foregroundImg="
                + foregroundImg + ", praise=" + praise + ", unpraise=" + unpraise + ", comments=" + comments
                + ", ext=" + extend + "]";
    }

    public String getBackgroundImg() {
        return backgroundImg;
    }

    public String getBarColor() {
        return barColor;
    }

    public List<String> getCardImgs() {
        return cardImgs;
    }

    public long getColumnId() {
        return columnId;
    }

    public int getComments() {
        return comments;
    }

    public String getDesc() {
        return desc;
    }

    public String getForegroundImg() {
        return foregroundImg;
    }

    public int getPraise() {
        return praise;
    }

    public long getRelateOId() {
        return relateOId;
    }

    public AppInheritDto getResourceDto() {
        return resourceDto;
    }

    public int getResourceType() {
        return resourceType;
    }

    public int getStage() {
        return stage;
    }

    /**
     * Returns the live map, so callers that add entries change this object's stat data.
     */
    public Map<String, String> getStat() {
        return stat;
    }

    public int getSubType() {
        return subType;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public int getUnpraise() {
        return unpraise;
    }

    public void setBackgroundImg(String backgroundImg) {
        this.backgroundImg = backgroundImg;
    }

    public void setBarColor(String barColor) {
        this.barColor = barColor;
    }

    /**
     * Stores the given list reference, so the caller and this object share it.
     */
    public void setCardImgs(List<String> cardImgs) {
        this.cardImgs = cardImgs;
    }

    public void setColumnId(long columnId) {
        this.columnId = columnId;
    }

    public void setComments(int comments) {
        this.comments = comments;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setForegroundImg(String foregroundImg) {
        this.foregroundImg = foregroundImg;
    }

    public void setPraise(int praise) {
        this.praise = praise;
    }

    public void setRelateOId(long relateOId) {
        this.relateOId = relateOId;
    }

    public void setResourceDto(AppInheritDto resourceDto) {
        this.resourceDto = resourceDto;
    }

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }

    public void setStage(int stage) {
        this.stage = stage;
    }

    public void setStat(Map<String, String> stat) {
        this.stat = stat;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUnpraise(int unpraise) {
        this.unpraise = unpraise;
    }

}
