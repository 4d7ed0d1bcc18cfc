/*
 * Assembles one page for the client: a head of header cards, the main card list, a foot of footer
 * cards, display config, an end flag and a string map named stat. Every part is a
 * protostuff-tagged field that is set and read through plain accessors, so any of them can be null
 * when not supplied.
 */
package com.heytap.global.dynamic.client.dto.view;

import io.protostuff.Tag;

import java.util.List;
import java.util.Map;

/**
 * 页面信息
 */
public class PageDto {

    @Tag(1)
    private String code;

    @Tag(2)
    private String id;

    @Tag(3)
    private String title;

    @Tag(4)
    private PageHeadDto head;

    @Tag(5)
    private List<AbsCardDto> cards;

    @Tag(6)
    private PageFootDto foot;

    @Tag(7)
    private PageConfigDto config;

    /** 是否结束 */
    @Tag(8)
    private boolean isEnd;

    @Tag(9)
    private Map<String,String> stat;

    public List<AbsCardDto> getCards() {
        return cards;
    }

    public String getCode() {
        return code;
    }

    public PageConfigDto getConfig() {
        return config;
    }

    public PageFootDto getFoot() {
        return foot;
    }

    public PageHeadDto getHead() {
        return head;
    }

    public String getId() {
        return id;
    }

    public Map<String, String> getStat() {
        return stat;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The field is named isEnd, but the bean accessors are isEnd() and setEnd(boolean), so
     * reflection-based tools see a property named end.
     */
    public boolean isEnd() {
        return isEnd;
    }

    public void setCards(List<AbsCardDto> cards) {
        this.cards = cards;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setConfig(PageConfigDto config) {
        this.config = config;
    }

    public void setEnd(boolean end) {
        isEnd = end;
    }

    public void setFoot(PageFootDto foot) {
        this.foot = foot;
    }

    public void setHead(PageHeadDto head) {
        this.head = head;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setStat(Map<String, String> stat) {
        this.stat = stat;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // head, foot and config are printed through their own toString, and none of those three
        // classes overrides it, so they show as class name and hash code.
        return "PageDto{" +
                "code='" + code + '\'' +
                ", id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", head=" + head +
                ", cards=" + cards +
                ", foot=" + foot +
                ", config=" + config +
                ", isEnd=" + isEnd +
                ", stat=" + stat +
                '}';
    }
}
