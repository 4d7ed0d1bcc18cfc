/*
 * Wraps a page of CardDto cards with a title, an int isEnd, a tribe BoardDetailDto and a
 * StatConfigDto as a protostuff message using tags 1 to 5. Each accessor reads or replaces one
 * field.
 */
package com.heytap.cdo.card.domain.dto;

import com.heytap.cdo.tribe.domain.dto.BoardDetailDto;

import io.protostuff.Tag;

import java.util.List;

public class ViewLayerTribeWrapDto {
    @Tag(1)
    private int isEnd;
    @Tag(2)
    private String title;
    /**
     * The getter and setter hand over the list reference itself, so a caller changing the list
     * through either one also changes this object's cards.
     */
    @Tag(3)
    private List<CardDto> cards;
    @Tag(4)
    private BoardDetailDto board;
    @Tag(5)
    private StatConfigDto statConfig;

    public BoardDetailDto getBoard() {
        return board;
    }

    public List<CardDto> getCards() {
        return cards;
    }

    public int getIsEnd() {
        return isEnd;
    }

    public StatConfigDto getStatConfig() {
        return statConfig;
    }

    public String getTitle() {
        return title;
    }

    public void setBoard(BoardDetailDto board) {
        this.board = board;
    }

    public void setCards(List<CardDto> cards) {
        this.cards = cards;
    }

    public void setIsEnd(int isEnd) {
        this.isEnd = isEnd;
    }

    public void setStatConfig(StatConfigDto statConfig) {
        this.statConfig = statConfig;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // The text covers isEnd, title, cards and board; statConfig does not appear in it.
        return "ViewLayerTribeWrapDto{" +
                "isEnd=" + isEnd +
                ", title='" + title + '\'' +
                ", cards=" + cards +
                ", board=" + board +
                '}';
    }
}
