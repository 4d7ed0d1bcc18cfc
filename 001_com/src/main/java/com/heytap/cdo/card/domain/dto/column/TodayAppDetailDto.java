/*
 * The resource card of today's app column, holding the same values as ResColumnCardDto but as
 * protostuff-tagged fields. Unlike that class, the history action and the button display are plain
 * fields here, not ext map entries, so reading or writing them has no map logic or type checks.
 */
package com.heytap.cdo.card.domain.dto.column;

import com.heytap.cdo.common.domain.dto.ResourceDto;

import io.protostuff.Tag;

import java.util.List;

/**
 * @description: 今日应用的资源卡片
 */
public class TodayAppDetailDto extends AbsColumnDto {

    /**
     * Tags 101 to 106 give each field its wire position; keep them stable.
     */
    @Tag(101)
    private List<ResourceDto> resources;

    @Tag(102)
    private String author;

    @Tag(103)
    private double star;

    /** today app的按钮显示字段 */
    @Tag(104)
    private int todayAppButtonDisplay;

    /**
     * A plain field here, so it returns exactly what was set, including null.
     */
    @Tag(105)
    private String historyAction;

    @Tag(106)
    private List<String> extStr;

    public String getAuthor() {
        return author;
    }

    public List<String> getExtStr() {
        return extStr;
    }

    public String getHistoryAction() {
        return historyAction;
    }

    public List<ResourceDto> getResources() {
        return resources;
    }

    public double getStar() {
        return star;
    }

    public int getTodayAppButtonDisplay() {
        return todayAppButtonDisplay;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setExtStr(List<String> extStr) {
        this.extStr = extStr;
    }

    public void setHistoryAction(String historyAction) {
        this.historyAction = historyAction;
    }

    public void setResources(List<ResourceDto> resources) {
        this.resources = resources;
    }

    public void setStar(double star) {
        this.star = star;
    }

    public void setTodayAppButtonDisplay(int todayAppButtonDisplay) {
        this.todayAppButtonDisplay = todayAppButtonDisplay;
    }

    /**
     * Quotes the int button display value like a string, e.g. todayAppButtonDisplay='1'.
     */
    @Override
    public String toString() {
        return "TodayAppDetailDto{" + "resources=" + resources + ", author='" + author + '\'' + ", star=" + star
                + ", todayAppButtonDisplay='" + todayAppButtonDisplay + '\''
                + ", historyAction='" + historyAction + '\''
                + ", extStr=" + extStr + '}';
    }
}
