/*
 * Groups one prize tag, identified by prizeTagId and prizeName, with the list of GameExpendInfoDto
 * entries under it, serialized by protostuff with tags 1 to 3.
 */
package com.heytap.global.community.dto.res.detail;

import io.protostuff.Tag;

import java.util.List;

public class GamePrizeDto {

    @Tag(1)
    private Long prizeTagId;

    @Tag(2)
    private List<GameExpendInfoDto> gameExpendInfoDtos;

    @Tag(3)
    private String prizeName;

    public List<GameExpendInfoDto> getGameExpendInfoDtos() {
        return gameExpendInfoDtos;
    }

    public String getPrizeName() {
        return prizeName;
    }

    public Long getPrizeTagId() {
        return prizeTagId;
    }

    /**
     * Stores the caller's list reference directly, so later changes to that list show through this
     * object; a null list is kept as null.
     */
    public void setGameExpendInfoDtos(
            List<GameExpendInfoDto> gameExpendInfoDtos) {
        this.gameExpendInfoDtos = gameExpendInfoDtos;
    }

    public void setPrizeName(String prizeName) {
        this.prizeName = prizeName;
    }

    public void setPrizeTagId(Long prizeTagId) {
        this.prizeTagId = prizeTagId;
    }

    @Override
    public String toString() {
        return "GamePrizeDto{" +
                "prizeTagId=" + prizeTagId +
                ", gameExpendInfoDtos=" + gameExpendInfoDtos +
                ", prizeName='" + prizeName + '\'' +
                '}';
    }
}
