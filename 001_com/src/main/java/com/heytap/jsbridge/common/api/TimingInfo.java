/*
 * Holder of a start and end time, both longs, for getTimingInfo.
 */
package com.heytap.jsbridge.common.api;

public class TimingInfo {

    public long startTime;
    public long endTime;
}
