package com.nearme.stat;

import java.util.Map;

/**
 * The statistics service: records one event with its duration and parameters.
 */
public interface ICdoStat {

    void onEvent(String eventId, String tag, long duration, Map<String, String> params);

    /**
     * Uploads the events of the category that were kept offline.
     */
    void uploadOffline(int category);

    /**
     * Saves the events kept offline to the database, off the calling thread.
     */
    void saveToDBAsync();
}
