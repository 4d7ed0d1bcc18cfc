package com.heytap.statistics.event;

import java.util.Map;

/**
 * Stand-in for the statistics SDK's custom event (the SDK is not served by a public registry):
 * a log tag, an event id and the event's key/value map.
 */
public class CustomEvent {

    private final String logTag;
    private final String eventId;
    private final Map<String, String> logMap;

    public CustomEvent(String logTag, String eventId, Map<String, String> logMap) {
        this.logTag = logTag;
        this.eventId = eventId;
        this.logMap = logMap;
    }

    public String getLogTag() {
        return logTag;
    }

    public String getEventId() {
        return eventId;
    }

    public Map<String, String> getLogMap() {
        return logMap;
    }
}
