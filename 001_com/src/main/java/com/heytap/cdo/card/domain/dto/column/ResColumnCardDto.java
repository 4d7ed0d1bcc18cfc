/*
 * A resource column card that stores a list of resources, an author, a star rating and extra
 * strings in tagged fields. Two more values, the history action and the today-app button display,
 * are kept as entries in the inherited ext map under the keys below rather than as fields. Their
 * setters create the map when missing, and their getters check the entry's type and fall back to
 * null or 0.
 */
package com.heytap.cdo.card.domain.dto.column;

import com.google.common.collect.Maps;
import com.heytap.cdo.common.domain.dto.ResourceDto;

import io.protostuff.Tag;

import java.util.List;
import java.util.Map;

/**
 * @description: 资源专栏卡片类
 */
public class ResColumnCardDto extends AbsColumnCardDto {

    /**
     * Ext map keys; these are not final, so they could be reassigned at runtime.
     */
    private static String HISTORY_ACTION = "HISTORY_ACTION";

    private static String TODAY_APP_BUTTON_DISPLAY = "BUTTON_DISPLAY";

    @Tag(101)
    private List<ResourceDto> resources;

    @Tag(102)
    private String author;

    @Tag(103)
    private double star;

    @Tag(104)
    private List<String> extStr;

    public String getAuthor() {
        return author;
    }

    public List<String> getExtStr() {
        return extStr;
    }

    /**
     * Returns the entry only when it is a String; any other type or a missing map gives null.
     */
    public String getHistoryAction() {
        Map<String, Object> ext = getExt();
        if (ext != null) {
            Object o = ext.get(HISTORY_ACTION);
            if (o != null && o instanceof String) {
                return (String) o;
            }
        }
        return null;
    }

    public List<ResourceDto> getResources() {
        return resources;
    }

    public double getStar() {
        return star;
    }

    /** today app的按钮显示字段，存放在ext中，缺省为0 */
    public int getTodayAppButtonDisplay() {
        // Accepts any Number and truncates it to int, e.g. 2L gives 2 and 1.9 gives 1; a String
        // "2" or a missing entry gives 0.
        Map<String, Object> ext = getExt();
        if (ext != null) {
            Object o = ext.get(TODAY_APP_BUTTON_DISPLAY);
            if (o != null && o instanceof Number) {
                Number number = (Number) o;
                return number.intValue();
            }
        }
        return 0;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setExtStr(List<String> extStr) {
        this.extStr = extStr;
    }

    /**
     * Puts the value under HISTORY_ACTION even when it is null, which replaces any earlier value
     * and makes the getter return null.
     */
    public void setHistoryAction(String historyAction) {
        Map<String, Object> ext = getExt();
        if (ext == null) {
            ext = Maps.newHashMap();
            setExt(ext);
        }

        ext.put(HISTORY_ACTION, historyAction);
    }

    public void setResources(List<ResourceDto> resources) {
        this.resources = resources;
    }

    public void setStar(double star) {
        this.star = star;
    }

    /**
     * The int is boxed to Integer, which is a Number, so getTodayAppButtonDisplay reads it back
     * unchanged.
     */
    public void setTodayAppButtonDisplay(int todayAppButtonDisplay) {
        Map<String, Object> ext = getExt();
        if (ext == null) {
            ext = Maps.newHashMap();
            setExt(ext);
        }

        ext.put(TODAY_APP_BUTTON_DISPLAY, todayAppButtonDisplay);
    }

    /**
     * Ext entries, including history action and button display, are not printed.
     */
    @Override
    public String toString() {
        return "ResColumnCardDto{" + "resources=" + resources + ", author='" + author + '\'' + ", star=" + star
                + ", extStr=" + extStr + '}';
    }
}
