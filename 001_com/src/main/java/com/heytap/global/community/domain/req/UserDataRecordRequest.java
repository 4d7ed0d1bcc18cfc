package com.heytap.global.community.domain.req;

import io.protostuff.Tag;

import java.util.List;

/**
 * Description: Request entity reporting a user's game usage data
 *
 */
public class UserDataRecordRequest {


    /**
     * Whether to append the records
     */
    @Tag(value = 1)
    private boolean append = false;

    /**
     * Game usage data set
     */
    @Tag(value = 2)
    private List<GameUsageRecord> gameUsageRecords;


    /**
     * Returns the stored list itself, or null if no records were set. The getter does not copy the
     * list or replace null with an empty list.
     */
    public List<GameUsageRecord> getGameUsageRecords() {
        return gameUsageRecords;
    }

    /**
     * Defaults to false when the sender never calls setAppend.
     */
    public boolean isAppend() {
        return append;
    }


    public void setAppend(boolean append) {
        this.append = append;
    }

    public void setGameUsageRecords(List<GameUsageRecord> gameUsageRecords) {
        this.gameUsageRecords = gameUsageRecords;
    }


}
