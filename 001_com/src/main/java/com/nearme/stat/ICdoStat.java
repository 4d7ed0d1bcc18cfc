package com.nearme.stat;

import java.util.Map;

/**
 * The statistics service: records one event with its duration and parameters.
 */
public interface ICdoStat {

    void onEvent(String eventId, String tag, long duration, Map<String, String> params);
}
