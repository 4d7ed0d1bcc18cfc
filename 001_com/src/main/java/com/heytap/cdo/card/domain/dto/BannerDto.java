/*
 * Protostuff banner record: typed fields under tags 1–21, plus two string maps that several
 * accessors use as keyed storage. stat holds the display style. ext holds the monitor lists,
 * icons, images, hit count, type code and meta type, so setExt or setStat replaces all of those
 * values at once. The setters for these map-backed values create the map on first use, while the
 * getters return null, an empty string or zero when the map or key is missing. ext is this class's
 * own field and is separate from the inherited extend map.
 */
package com.heytap.cdo.card.domain.dto;

import com.google.common.collect.Maps;
import com.heytap.cdo.common.domain.dto.ResourceDto;

import io.protostuff.Tag;

import java.util.HashMap;
import java.util.Map;

/**
 protobuff数据类
 */
public class BannerDto extends AbstractResourceDto {
    /**
     * id
     */
    @Tag(1)
    private int id;

    /**
     * 图片地址
     */
    @Tag(2)
    private String image;

    /**
     * 动作类型
     */
    @Tag(3)
    private String actionType;

    /**
     * 动作参数
     */
    @Tag(4)
    private String actionParam;

    /**
     * 标题
     */
    @Tag(5)
    private String title;

    /**
     * 描述
     */
    @Tag(6)
    private String desc;

    @Tag(7)
    private long time;

    /**
     * 角标地址
     */
    @Tag(8)
    private String superscriptUrl;

    /**
     * Besides direct use, this carries the "displayStyle" entry read and written by
     * getDisplayStyle and setDisplayStyle.
     */
    @Tag(9)
    private Map<String, String> stat;
    @Tag(10)
    private VideoDto video;

    @Tag(11)
    private int adId;

    @Tag(12)
    private String adPos;

    @Tag(13)
    private String adContent;

    /**
     * Backing store for the clickMonitorList, exposeMonitorList, gifIcon, hits, mainImage,
     * typeCode, metaType and textImage accessors; every value is kept as a string.
     */
    @Tag(14)
    private Map<String, String> ext;

    @Tag(15)
    private ResourceDto resourceDto;

    @Tag(16)
    private String downButtonColor;

    @Tag(17)
    private String bgImage;

    @Tag(18)
    private String icon;

    @Tag(19)
    private String mainContext;

    @Tag(20)
    private String subContext;

    /**
     * A boxed Integer, so unlike the primitive fields it stays null when absent.
     */
    @Tag(21)
    private Integer bannerType;

    /**
     * Leaves both maps null; the put methods and the map-backed setters create them on demand.
     */
    public BannerDto() {
    }

    public String getActionParam() {
        return actionParam;
    }

    public String getActionType() {
        return actionType;
    }

    public String getAdContent() {
        return adContent;
    }

    public int getAdId() {
        return adId;
    }

    public String getAdPos() {
        return adPos;
    }

    public Integer getBannerType() {
        return bannerType;
    }

    public String getBgImage() {
        return bgImage;
    }

    /**
     * Returns null for a missing map, a missing key or an empty string, so callers never receive
     * "".
     */
    public String getClickMonitorList() {
        if (ext != null && ext.get("clickMonitorList") != null && ext.get("clickMonitorList").length() > 0) {
            return ext.get("clickMonitorList");
        }
        return null;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Falls back to "" instead of null when stat or its key is absent.
     */
    public String getDisplayStyle() {
        Map<String, String> stat = getStat();
        if (stat != null && stat.get("displayStyle") != null) {
            return stat.get("displayStyle");
        }
        return "";
    }

    public String getDownButtonColor() {
        return downButtonColor;
    }

    /**
     * Follows the same rules as getClickMonitorList: null unless the stored string is non-empty.
     */
    public String getExposeMonitorList() {
        if (ext != null && ext.get("exposeMonitorList") != null && ext.get("exposeMonitorList").length() > 0) {
            return ext.get("exposeMonitorList");
        }
        return null;
    }

    public Map<String, String> getExt() {
        return ext;
    }

    /**
     * Unlike the monitor-list getters, this returns a stored empty string as is.
     */
    public String getGifIcon() {
        if (ext != null) {
            return ext.get("gifIcon");
        }
        return null;
    }

    /**
     * Parses the stored text with Long.parseLong, so after setHits(12L) it returns 12; a missing
     * map or key gives 0, and non-numeric text throws NumberFormatException.
     */
    public Long getHits() {
        if (ext != null && ext.get("hits") != null) {
            return Long.parseLong(ext.get("hits"));
        }
        return 0L;
    }

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getMainContext() {
        return mainContext;
    }

    public String getMainImage() {
        if (ext != null) {
            return ext.get("mainImage");
        }
        return null;
    }

    /**
     * Parses "typeCode" as an int, giving 3 after putMeListTypeCode("3"); a missing map or key
     * gives 0, and non-numeric text throws NumberFormatException.
     */
    public int getMeListTypeCode() {
        if (ext != null && ext.get("typeCode") != null) {
            int typeCode = Integer.parseInt(ext.get("typeCode"));
            return typeCode;
        }
        return 0;
    }

    /**
     * Returns null when ext is null or lacks the key.
     */
    public String getMetaType() {
        if (ext != null) {
            return ext.get("metaType");
        }
        return null;
    }

    public ResourceDto getResourceDto() {
        return resourceDto;
    }

    public Map<String, String> getStat() {
        return stat;
    }

    public String getSubContext() {
        return subContext;
    }

    public String getSuperscriptUrl() {
        return superscriptUrl;
    }

    public String getTextImage() {
        if (ext != null) {
            return ext.get("textImage");
        }
        return null;
    }

    public long getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public VideoDto getVideo() {
        return video;
    }

    /**
     * A generic writer into ext; it can overwrite any key that the dedicated accessors use.
     */
    public void putExtData(String key, String value) {
        if (ext == null) {
            ext = new HashMap<String, String>();
        }
        ext.put(key, value);
    }

    /**
     * Takes a String although getMeListTypeCode reads an int back, so the string must hold a
     * decimal integer for the getter to parse it.
     */
    public void putMeListTypeCode(String type) {
        if (ext == null) {
            ext = new HashMap<String, String>();
        }
        ext.put("typeCode", String.valueOf(type));
    }

    public void setActionParam(String actionParam) {
        this.actionParam = actionParam;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public void setAdContent(String adContent) {
        this.adContent = adContent;
    }

    public void setAdId(int adId) {
        this.adId = adId;
    }

    public void setAdPos(String adPos) {
        this.adPos = adPos;
    }

    public void setBannerType(Integer bannerType) {
        this.bannerType = bannerType;
    }

    public void setBgImage(String bgImage) {
        this.bgImage = bgImage;
    }

    /**
     * Stores under "clickMonitorList"; an empty string stored here reads back as null.
     */
    public void setClickMonitorList(String clickMonitorList) {
        if (ext == null) {
            ext = new HashMap<String, String>();
        }
        ext.put("clickMonitorList", clickMonitorList);
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Creates stat with Guava's Maps.newHashMap and installs it through setStat before writing, so
     * the entry lands in the field rather than in a local map that is then dropped.
     */
    public void setDisplayStyle(String value) {
        Map<String, String> stat = getStat();
        if (stat == null) {
            stat = Maps.newHashMap();
            setStat(stat);
        }
        stat.put("displayStyle", value);
    }

    public void setDownButtonColor(String downButtonColor) {
        this.downButtonColor = downButtonColor;
    }

    public void setExposeMonitorList(String exposeMonitorList) {
        if (ext == null) {
            ext = new HashMap<String, String>();
        }
        ext.put("exposeMonitorList", exposeMonitorList);
    }

    /**
     * Replacing ext swaps out every value that the map-backed accessors read.
     */
    public void setExt(Map<String, String> ext) {
        this.ext = ext;
    }

    public void setGifIcon(String gifIcon) {
        if (ext == null) {
            ext = new HashMap<String, String>();
        }
        ext.put("gifIcon", gifIcon);
    }

    /**
     * Stores the number as decimal text via String.valueOf, which getHits parses back.
     */
    public void setHits(Long hits) {
        if (ext == null) {
            ext = new HashMap<String, String>();
        }
        ext.put("hits", String.valueOf(hits));
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setMainContext(String mainContext) {
        this.mainContext = mainContext;
    }

    /**
     * Like the other map-backed setters, this creates ext if needed; a null value is stored as a
     * null entry rather than removing the key.
     */
    public void setMainImage(String mainImage) {
        if (ext == null) {
            ext = new HashMap<String, String>();
        }
        ext.put("mainImage", mainImage);
    }

    public void setMetaType(String metaType) {
        if (ext == null) {
            ext = new HashMap<String, String>();
        }
        ext.put("metaType", metaType);
    }

    public void setResourceDto(ResourceDto resourceDto) {
        this.resourceDto = resourceDto;
    }

    /**
     * Replacing stat also replaces the display style.
     */
    public void setStat(Map<String, String> stat) {
        this.stat = stat;
    }

    public void setSubContext(String subContext) {
        this.subContext = subContext;
    }

    public void setSuperscriptUrl(String superscriptUrl) {
        this.superscriptUrl = superscriptUrl;
    }

    public void setTextImage(String textImage) {
        if (ext == null) {
            ext = new HashMap<String, String>();
        }
        ext.put("textImage", textImage);
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideo(VideoDto video) {
        this.video = video;
    }

    /**
     * Ends with super.toString(); AbstractResourceDto declares no toString, so this appends
     * Object's class-name-and-hash form rather than sourceType or extend.
     */
    @Override
    public String toString() {
        return "BannerDto{"
                + "id="
                + id
                + ", image='"
                + image
                + '\''
                + ", actionType='"
                + actionType
                + '\''
                + ", actionParam='"
                + actionParam
                + '\''
                + ", title='"
                + title
                + '\''
                + ", desc='"
                + desc
                + '\''
                + ", time="
                + time
                + ", superscriptUrl='"
                + superscriptUrl
                + '\''
                + ", stat="
                + stat
                + ", video="
                + video
                + ", adId="
                + adId
                + ", adPos='"
                + adPos
                + '\''
                + ", adContent='"
                + adContent
                + '\''
                + ", ext="
                + ext
                + ", resourceDto="
                + resourceDto
                + ", downButtonColor='"
                + downButtonColor
                + '\''
                + ", bgImage='"
                + bgImage
                + '\''
                + ", icon='"
                + icon
                + '\''
                + ", mainContext='"
                + mainContext
                + '\''
                + ", subContext='"
                + subContext
                + '\''
                + ", bannerType="
                + bannerType
                + "} "
                + super.toString();
    }
}
