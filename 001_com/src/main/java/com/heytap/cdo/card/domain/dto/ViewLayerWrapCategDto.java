/*
 * Holds isEnd, title, cards and statConfig at the same tags as the tribe wrapper, but with a
 * ModuleDto at tag 4 in place of a board. It has getters and setters only, so printing it gives
 * Object's default text.
 */
package com.heytap.cdo.card.domain.dto;

import io.protostuff.Tag;

import java.util.List;

public class ViewLayerWrapCategDto {
    @Tag(1)
    private int isEnd;
    @Tag(2)
    private String title;
    @Tag(3)
    private List<CardDto> cards;
    /**
     * Field 4 decodes as a ModuleDto here, so serialized data for this type and for the tribe
     * wrapper is not interchangeable at that tag.
     */
    @Tag(4)
    private ModuleDto module;
    @Tag(5)
    private StatConfigDto statConfig;

    public List<CardDto> getCards() {
        return cards;
    }

    public int getIsEnd() {
        return isEnd;
    }

    public ModuleDto getModule() {
        return module;
    }

    public StatConfigDto getStatConfig() {
        return statConfig;
    }

    public String getTitle() {
        return title;
    }

    public void setCards(List<CardDto> cards) {
        this.cards = cards;
    }

    public void setIsEnd(int isEnd) {
        this.isEnd = isEnd;
    }

    public void setModule(ModuleDto module) {
        this.module = module;
    }

    public void setStatConfig(StatConfigDto statConfig) {
        this.statConfig = statConfig;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
