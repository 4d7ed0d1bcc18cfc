/*
 * Models a game toolbox card: a CardDto subclass adding a title, a start and end time, and a list
 * of sub-cards, serialized by protostuff under tags starting at 100.
 */
package com.heytap.cdo.card.domain.dto.toolbox;

import com.heytap.cdo.card.domain.dto.CardDto;

import io.protostuff.Tag;

import java.util.List;

/**
 * 游戏工具箱
 *
 */
public class GameToolboxCardDto extends CardDto {
    
    @Tag(100)
    private String title;
    
    @Tag(101)
    private long startTime;                                           //开始时间
    
    /**
     * Tag numbers 101 and 103 are not consecutive; the number, not the field order, identifies
     * each value when serialized.
     */
    @Tag(103)
    private long endTime;                                             //结束时间
    
    @Tag(104)
    private List<GameToolboxSubDto> subCards;

    public long getEndTime() {
        return endTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public List<GameToolboxSubDto> getSubCards() {
        return subCards;
    }

    public String getTitle() {
        return title;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setSubCards(List<GameToolboxSubDto> subCards) {
        this.subCards = subCards;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    

}
