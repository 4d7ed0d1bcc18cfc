/*
 * Protostuff-serialized activity record with fields under tags 1–15, plain getters and setters,
 * and the source type and extension map inherited from AbstractResourceDto. Setters store
 * references as given, so list and map arguments are shared with the caller, not copied.
 */
package com.heytap.cdo.card.domain.dto;

import io.protostuff.Tag;

import java.util.List;
import java.util.Map;

/**
 protobuff数据类
 */
public class ActDto extends AbstractResourceDto {
    /**
     * Tag numbers identify fields in serialized data; changing or reusing one would misread data
     * written with the old numbering.
     */
    @Tag(1)
    private long id;

    @Tag(2)
    private String name;

    @Tag(3)
    private int type;

    @Tag(4)
    private int structure;

    @Tag(5)
    private String detailUrl;

    @Tag(6)
    private String icon;

    @Tag(7)
    private String shortDesc;

    @Tag(8)
    private long startTime;

    @Tag(9)
    private long endTime;

    @Tag(10)
    private String posterImage;

    @Tag(11)
    private long appId;

    @Tag(12)
    private String content;

    /**
     * No default list is assigned, so this stays null until it is set or deserialized.
     */
    @Tag(13)
    private List<String> tags;


    @Tag(14)
    private int isVip;

    /**
     * A string-to-string map, separate from the inherited extend map of Objects.
     */
    @Tag(15)
    private Map<String, String> stat;

    /**
     * Leaves every field at its Java default: zero for numbers and null for objects.
     */
    public ActDto() {
    }

    public long getAppId() {
        return appId;
    }

    public String getContent() {
        return content;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getIcon() {
        return icon;
    }

    public long getId() {
        return id;
    }

    public int getIsVip() {
        return isVip;
    }

    public String getName() {
        return name;
    }

    public String getPosterImage() {
        return posterImage;
    }

    public String getShortDesc() {
        return shortDesc;
    }

    public long getStartTime() {
        return startTime;
    }

    public Map<String, String> getStat() {
        return stat;
    }

    public int getStructure() {
        return structure;
    }

    public List<String> getTags() {
        return tags;
    }

    public int getType() {
        return type;
    }

    public void setAppId(long appId) {
        this.appId = appId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPosterImage(String posterImage) {
        this.posterImage = posterImage;
    }

    public void setShortDesc(String shortDesc) {
        this.shortDesc = shortDesc;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setStat(Map<String, String> stat) {
        this.stat = stat;
    }

    public void setStructure(int structure) {
        this.structure = structure;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Lists every field declared in this class, but neither sourceType nor extend from the base
     * class, and does not call super.toString.
     */
    @Override
    public String toString() {
        return "ActDto{"
               + "id="
               + id
               + ", name='"
               + name
               + '\''
               + ", type="
               + type
               + ", structure="
               + structure
               + ", detailUrl='"
               + detailUrl
               + '\''
               + ", icon='"
               + icon
               + '\''
               + ", shortDesc='"
               + shortDesc
               + '\''
               + ", startTime="
               + startTime
               + ", endTime="
               + endTime
               + ", posterImage='"
               + posterImage
               + '\''
               + ", appId="
               + appId
               + ", content='"
               + content
               + '\''
               + ", tags="
               + tags
               + ", isVip="
               + isVip
               + ", stat="
               + stat
               + '}';
    }
}
