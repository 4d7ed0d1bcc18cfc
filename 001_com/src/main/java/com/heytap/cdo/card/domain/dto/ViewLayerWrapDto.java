package com.heytap.cdo.card.domain.dto;

import io.protostuff.Tag;

import java.util.List;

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
}
