/*
 * Holds the data for an overlay: a show flag, a target page key, preheat text and its end time,
 * two text parts, a background image, a click target, a display end time, and two open maps. The
 * ods_id value is kept in both maps. setOdsId writes it as a Long into ext and as a decimal string
 * into stat, and getOdsId reads it back from ext only. Each field carries a protostuff @Tag, and
 * those numbers fix the wire layout.
 */
package com.heytap.cdo.card.domain.dto;

import io.protostuff.Tag;

import java.util.HashMap;
import java.util.Map;

public class SecondFloorWrapDto {

    /**
     * 是否需要展示浮层
     */
    @Tag(1)
    private boolean isShow = false;
    /**
     * 需要跳转的pageKey
     */
    @Tag(2)
    private int pageKey;

    /**
     * 预热描述文案
     */
    @Tag(3)
    private String preheatWord;

    /**
     * 预热结束时间
     */
    @Tag(4)
    private int preheatEndTime;

    /**
     * 浮层的文字，大的部分
     */
    @Tag(5)
    private String word1Str;

    /**
     * 浮层文字，小的部分
     */
    @Tag(6)
    private String word2Str;

    /**
     * 背景图
     */
    @Tag(7)
    private String bgImageUrl;

    /**
     * 点击跳转的页面类型
     */
    @Tag(8)
    private String actionType;

    /**
     * 点击跳转的url
     */
    @Tag(9)
    private String actionParam;

    /**
     * 需要展示浮层的结束时间
     */
    @Tag(10)
    private long endTime;

    /**
     * 扩展
     */
    @Tag(11)
    private Map<String, Object> ext;

    /**
     * 统计
     */
    @Tag(12)
    private Map<String, String> stat;

    public String getActionParam() {
        return actionParam;
    }

    public String getActionType() {
        return actionType;
    }

    public String getBgImageUrl() {
        return bgImageUrl;
    }

    public long getEndTime() {
        return endTime;
    }

    public Map<String, Object> getExt() {
        return ext;
    }

    /**
     * Returns -1 when ext is null or has no ods_id entry. Otherwise it casts the stored value to
     * Long, so a value of any other type placed through setExt throws ClassCastException.
     */
    public long getOdsId() {
        if (ext == null) {
            return -1;
        }

        Object tmp = ext.get("ods_id");
        return tmp != null ? (Long) tmp : -1;
    }

    public int getPageKey() {
        return pageKey;
    }

    public int getPreheatEndTime() {
        return preheatEndTime;
    }

    public String getPreheatWord() {
        return preheatWord;
    }

    public Map<String, String> getStat() {
        return stat;
    }

    public String getWord1Str() {
        return word1Str;
    }

    public String getWord2Str() {
        return word2Str;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setActionParam(String actionParam) {
        this.actionParam = actionParam;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public void setBgImageUrl(String bgImageUrl) {
        this.bgImageUrl = bgImageUrl;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setExt(Map<String, Object> ext) {
        this.ext = ext;
    }

    /**
     * Writes the same id into both maps: ext gets the boxed Long that getOdsId reads, and stat
     * gets the string form. For example, 42 becomes the string "42".
     */
    public void setOdsId(long odsId) {
        // The map is created only when absent, so the call works on a fresh object. A map passed
        // in through setExt is updated in place, so its holder also sees the new entry.
        if (ext == null) {
            ext = new HashMap<>();
        }
        ext.put("ods_id", odsId);

        // Same lazy creation for stat. An existing stat map keeps its other entries and gains or
        // overwrites only ods_id.
        if (stat == null) {
            stat = new HashMap<>();
        }
        stat.put("ods_id", odsId + "");

    }

    public void setPageKey(int pageKey) {
        this.pageKey = pageKey;
    }

    public void setPreheatEndTime(int preheatEndTime) {
        this.preheatEndTime = preheatEndTime;
    }

    public void setPreheatWord(String preheatWord) {
        this.preheatWord = preheatWord;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public void setStat(Map<String, String> stat) {
        this.stat = stat;
    }

    public void setWord1Str(String word1Str) {
        this.word1Str = word1Str;
    }

    public void setWord2Str(String word2Str) {
        this.word2Str = word2Str;
    }

    @Override
    public String toString() {
        // Prints every field, including both maps through their own toString, but not the derived
        // ods_id separately.
        return "SecondFloorWrapDto{" +
                "isShow=" + isShow +
                ", pageKey=" + pageKey +
                ", preheatWord='" + preheatWord + '\'' +
                ", preheatEndTime='" + preheatEndTime + '\'' +
                ", word1Str='" + word1Str + '\'' +
                ", word2Str='" + word2Str + '\'' +
                ", bgImageUrl='" + bgImageUrl + '\'' +
                ", actionType='" + actionType + '\'' +
                ", actionParam='" + actionParam + '\'' +
                ", endTime=" + endTime +
                ", ext=" + ext +
                ", stat=" + stat +
                '}';
    }
}
