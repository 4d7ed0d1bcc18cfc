/*
 * Wraps a list of per-game usage records under protostuff tag 1; the setter stores the list
 * reference as given.
 */
package com.heytap.global.community.dto.req;

import io.protostuff.Tag;

import java.util.List;

public class DataUploadRequestDto {

    @Tag(1)
    private List<GameUsageRecordDto> gameUsageRecordList;

    public List<GameUsageRecordDto> getGameUsageRecordList() {
        return gameUsageRecordList;
    }

    public void setGameUsageRecordList(List<GameUsageRecordDto> gameUsageRecordList) {
        this.gameUsageRecordList = gameUsageRecordList;
    }
}
