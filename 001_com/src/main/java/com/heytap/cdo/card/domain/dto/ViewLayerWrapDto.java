package com.heytap.cdo.card.domain.dto;

import io.protostuff.Tag;

import java.util.List;
import java.util.Map;

/**
 * A page of cards; isEnd is 1 on the last page.
 */
public class ViewLayerWrapDto {
    @Tag(1)
    private int isEnd;

    @Tag(2)
    private List<CardDto> cards;

    public int getIsEnd() {
        return isEnd;
    }

    public void setIsEnd(int isEnd) {
        this.isEnd = isEnd;
    }

    public List<CardDto> getCards() {
        return cards;
    }

    public void setCards(List<CardDto> cards) {
        this.cards = cards;
    }

    @Tag(3)
    private String title;

    @Tag(4)
    private String pageKey;

    @Tag(5)
    private Map<String, String> stat;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPageKey() {
        return pageKey;
    }

    public void setPageKey(String pageKey) {
        this.pageKey = pageKey;
    }

    public Map<String, String> getStat() {
        return stat;
    }

    public void setStat(Map<String, String> stat) {
        this.stat = stat;
    }
}
