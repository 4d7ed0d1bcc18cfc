/*
 * Holds one game's usage record: package name, last-use time and use count, each under a fixed
 * protostuff tag.
 */
package com.heytap.global.community.dto.req;

import io.protostuff.Tag;

public class GameUsageRecordDto {

    @Tag(1)
    private String pkg;

    @Tag(2)
    private long lastUsageTime;

    /**
     * Primitive int, so an unset count reads as 0 rather than null.
     */
    @Tag(3)
    private int usageTimes;

    public long getLastUsageTime() {
        return lastUsageTime;
    }

    public String getPkg() {
        return pkg;
    }

    public int getUsageTimes() {
        return usageTimes;
    }

    public void setLastUsageTime(long lastUsageTime) {
        this.lastUsageTime = lastUsageTime;
    }

    public void setPkg(String pkg) {
        this.pkg = pkg;
    }

    public void setUsageTimes(int usageTimes) {
        this.usageTimes = usageTimes;
    }
}
