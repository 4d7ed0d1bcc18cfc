/*
 * Describes one ranking: its int id, name, rule text, whether it has ended, and the ordered
 * GameRankMsgDto entries that make up its rows, all carried by protostuff under tags 1 to 5.
 */
package com.heytap.global.community.dto.res.detail;

import io.protostuff.Tag;

import java.util.List;

public class GameRankDto {

    /**
     * rankId is primitive, so an unset rank reads as 0 rather than null.
     */
    @Tag(1)
    private int rankId;

    @Tag(2)
    private List<GameRankMsgDto> gameRankMsgDtos;

    @Tag(3)
    private String rankRule;

    @Tag(4)
    private String rankName;

    /**
     * 是否结束
     */
    @Tag(5)
    private boolean end;

    public List<GameRankMsgDto> getGameRankMsgDtos() {
        return gameRankMsgDtos;
    }

    public int getRankId() {
        return rankId;
    }

    public String getRankName() {
        return rankName;
    }

    public String getRankRule() {
        return rankRule;
    }

    /**
     * The getter for end follows the is-prefix convention, so bean-based mappers expose it as the
     * property end; it stays false unless set.
     */
    public boolean isEnd() {
        return end;
    }

    public void setEnd(boolean end) {
        this.end = end;
    }

    public void setGameRankMsgDtos(
            List<GameRankMsgDto> gameRankMsgDtos) {
        this.gameRankMsgDtos = gameRankMsgDtos;
    }

    public void setRankId(int rankId) {
        this.rankId = rankId;
    }

    public void setRankName(String rankName) {
        this.rankName = rankName;
    }

    public void setRankRule(String rankRule) {
        this.rankRule = rankRule;
    }

    @Override
    public String toString() {
        return "GameRankDto{" +
                "rankId=" + rankId +
                ", gameRankMsgDtos=" + gameRankMsgDtos +
                ", rankRule='" + rankRule + '\'' +
                ", rankName='" + rankName + '\'' +
                ", end=" + end +
                '}';
    }
}
