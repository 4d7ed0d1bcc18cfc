package com.heytap.global.community.dto.res;

import io.protostuff.Tag;

import java.util.List;

/**
 * Event configuration from the config endpoint; poplus "1" turns the event reports on.
 */
public class ConfigDto {
    @Tag(1)
    private String poplus;
    @Tag(2)
    private List<EventDto> events;

    public String getPoplus() {
        return poplus;
    }

    public void setPoplus(String poplus) {
        this.poplus = poplus;
    }

    public List<EventDto> getEvents() {
        return events;
    }

    public void setEvents(List<EventDto> events) {
        this.events = events;
    }
}
