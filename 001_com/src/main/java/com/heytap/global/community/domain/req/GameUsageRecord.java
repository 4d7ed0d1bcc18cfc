/*
 * A game's package name, last usage time and usage count, tagged 1 to 3 for protostuff.
 * toCacheString and fromCacheString convert a record to and from a single cache string of the form
 * pkg#time#count, e.g. "a#100#3". The round trip holds only while pkg contains no '#', because an
 * extra separator changes the part count and fromCacheString then throws.
 */
package com.heytap.global.community.domain.req;

import io.protostuff.Tag;

public class GameUsageRecord {
    /**
     * Used as the split regex; '#' has no special meaning in a Java regex, so it matches the
     * literal character that RECORD_ITEM_SPLIT writes.
     */
    private static final String RECORD_ITEM_SPLIT_REGEX = "#";
    private static final String RECORD_ITEM_SPLIT = "#";

    @Tag(1)
    private String pkg;
    @Tag(2)
    private long lastUsageTime;
    @Tag(3)
    private int usageTimes;

    public static GameUsageRecord fromCacheString(String cacheString) {
        // Null or empty input returns null rather than throwing, so callers must check the result.
        if (cacheString == null || cacheString.isEmpty()) {
            return null;
        }

        // split drops trailing empty parts, so "a#100#" gives two parts and is rejected below,
        // while "a##3" gives three parts and fails later on parsing.
        String[] attrs = cacheString.split(RECORD_ITEM_SPLIT_REGEX);
        if (attrs.length != 3) {
            throw new IllegalArgumentException("GameUsageRecordCacheString not valid: " + cacheString);
        }

        try {
            GameUsageRecord record = new GameUsageRecord();
            record.setPkg(attrs[0]);
            record.setLastUsageTime(Long.valueOf(attrs[1]));
            record.setUsageTimes(Integer.valueOf(attrs[2]));
            return record;
        } catch (Exception e) {
            throw new IllegalArgumentException("GameUsageRecordCacheString not valid: " + cacheString, e);
        }
    }

    /**
     * 时间单位：ms
     * @return
     */
    public long getLastUsageTime() {
        return lastUsageTime;
    }

    /**
     * 游戏包名
     * @return
     */
    public String getPkg() {
        return pkg;
    }

    /**
     * 游戏当前累计使用次数
     * @return
     */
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

    /**
     * A null pkg is written as the text "null", which reads back as the string "null", not as
     * null.
     */
    public String toCacheString() {
        return new StringBuilder()
                .append(pkg).append(RECORD_ITEM_SPLIT)
                .append(lastUsageTime).append(RECORD_ITEM_SPLIT)
                .append(usageTimes)
                .toString();
    }

}
