package com.heytap.global.community.dto.req;

import io.protostuff.Tag;

import java.util.Map;

/**
 * One statistics event for the event upload: its tag (category), id (name), time and data.
 */
public class DataEventRequestDto {

    @Tag(1)
    private String eventTag;
    @Tag(2)
    private String eventId;
    @Tag(3)
    private long timestamp;
    @Tag(4)
    private Map<String, String> eventData;

    public String getEventTag() {
        return eventTag;
    }

    public void setEventTag(String eventTag) {
        this.eventTag = eventTag;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public Map<String, String> getEventData() {
        return eventData;
    }

    public void setEventData(Map<String, String> eventData) {
        this.eventData = eventData;
    }
}
