/*
 * Holds a user id and a version string for an update request, with plain accessors and a readable
 * toString.
 */
package com.cocos.vs.core.bean.requestbean;

public class RequestUpdateApp extends RequestBase {
    public int userId;
    public String version;

    public int getUserId() {
        return this.userId;
    }

    public String getVersion() {
        return this.version;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public String toString() {
        // Builds a string such as RequestUpdateApp{userId=7, version='1.0'} for userId 7 and
        // version "1.0"; a null version prints as null.
        StringBuilder builder = new StringBuilder("RequestUpdateApp{userId=");
        builder.append(this.userId);
        builder.append(", version='");
        builder.append(this.version).append('\'').append('}');
        return builder.toString();
    }
}
