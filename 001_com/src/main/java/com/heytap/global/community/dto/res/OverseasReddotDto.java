/*
 * Holds a user id and a list of ReddotInfo entries that starts empty, which callers grow one entry
 * at a time through addGlobalMessage or replace whole through setGlobalMessage.
 */
package com.heytap.global.community.dto.res;

import io.protostuff.Tag;

import java.util.ArrayList;
import java.util.List;

public class OverseasReddotDto {
    @Tag(12)
    private String userId;
    @Tag(13)
    private List<ReddotInfo> globalMessage = new ArrayList<>();

    public OverseasReddotDto() {

    }

    public void addGlobalMessage(ReddotInfo info) {
        // Locks the list object held at the time of the call, so adds on one instance do not
        // interleave; getGlobalMessage returns that same live list, and a null list set earlier
        // makes this throw NullPointerException.
        synchronized (globalMessage) {
            globalMessage.add(info);
        }
    }

    public List<ReddotInfo> getGlobalMessage() {
        return globalMessage;
    }

    public String getUserId() {
        return userId;
    }

    public void setGlobalMessage(List<ReddotInfo> globalMessage) {
        this.globalMessage = globalMessage;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "OverseasReddotDto{" +
                "userId='" + userId + '\'' +
                ", globalMessage=" + globalMessage +
                '}';
    }
}
