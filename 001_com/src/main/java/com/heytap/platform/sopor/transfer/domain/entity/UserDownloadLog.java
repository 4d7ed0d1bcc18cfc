/*
 * Represents one download log entry with a table index, an id, a user id, an app id and a creation
 * time. It provides getters, setters and a labeled toString.
 */
package com.heytap.platform.sopor.transfer.domain.entity;

import java.sql.Timestamp;

public class UserDownloadLog {

    private int tableIndex;
    private int id;
    private int userId;
    private int appId;
    /**
     * java.sql.Timestamp is the JDBC date-time type, so the value can be passed to and read from
     * JDBC statements without conversion. It stays null until set and then prints as "null".
     */
    private Timestamp createTime;

    public int getAppId() {
        return appId;
    }

    public Timestamp getCreateTime() {
        return createTime;
    }

    public int getId() {
        return id;
    }

    public int getTableIndex() {
        return tableIndex;
    }

    public int getUserId() {
        return userId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public void setCreateTime(Timestamp createTime) {
        this.createTime = createTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTableIndex(int tableIndex) {
        this.tableIndex = tableIndex;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Unlike the tab-separated record types, this prints a labeled form such as
     * "UserDownloadLog{tableIndex=0, id=0, userId=0, appId=0, createTime=null}" for a fresh
     * instance.
     */
    @Override public String toString() {
        return "UserDownloadLog{" +
            "tableIndex=" + tableIndex +
            ", id=" + id +
            ", userId=" + userId +
            ", appId=" + appId +
            ", createTime=" + createTime +
            '}';
    }
}
