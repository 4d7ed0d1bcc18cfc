/*
 * Holds an install report for an app within an activity, serialized with protostuff: the app id, a
 * status code, the activity id both as a number and as a string, and a token. Tag numbers fix each
 * field's serialized identity, so they must stay stable, and fields that were never set read as 0
 * or null.
 */
package com.heytap.cdo.card.domain.dto.video;

import io.protostuff.Tag;

public class InstallDto {

    @Tag(1)
    private long appId;
    @Tag(2)
    private int status;
    @Tag(3)
    private long actId;
    @Tag(4)
    private String token;
    @Tag(5)
    private String actIdEncode;

    public InstallDto() {
    }

    public long getActId() {
        return actId;
    }

    public String getActIdEncode() {
        return actIdEncode;
    }

    public long getAppId() {
        return appId;
    }

    public int getStatus() {
        return status;
    }

    public String getToken() {
        return token;
    }

    public void setActId(long actId) {
        this.actId = actId;
    }

    public void setActIdEncode(String actIdEncode) {
        this.actIdEncode = actIdEncode;
    }

    public void setAppId(long appId) {
        this.appId = appId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        // String fields are wrapped in quotes, so a null token prints as token='null'.
        return "InstallDto{" +
                "appId=" + appId +
                ", status=" + status +
                ", actId=" + actId +
                ", token='" + token + '\'' +
                ", actIdEncode='" + actIdEncode + '\'' +
                '}';
    }
}
