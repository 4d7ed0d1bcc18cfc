package com.heytap.cdo.card.domain.dto.games;

import java.util.Map;

import com.heytap.cdo.card.domain.dto.CardDto;

import io.protostuff.Tag;

/**
 * A game card: a cover with its title and tag (tag type and name), the game it recommends
 * ({@link GamesAppSummaryDto}) and the statistics that its clicks report; its action is the card's
 * actionParam.
 */
public class GamesAppSummaryCardDto extends CardDto {
    @Tag(101)
    private String cover;

    @Tag(102)
    private String title;

    @Tag(103)
    private String tag;

    @Tag(104)
    private String tagName;

    @Tag(105)
    private GamesAppSummaryDto gamesAppSummaryDto;

    @Tag(106)
    private Map<String, String> stat;

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public GamesAppSummaryDto getGamesAppSummaryDto() {
        return gamesAppSummaryDto;
    }

    public void setGamesAppSummaryDto(GamesAppSummaryDto gamesAppSummaryDto) {
        this.gamesAppSummaryDto = gamesAppSummaryDto;
    }

    public Map<String, String> getStat() {
        return stat;
    }

    public void setStat(Map<String, String> stat) {
        this.stat = stat;
    }
}
