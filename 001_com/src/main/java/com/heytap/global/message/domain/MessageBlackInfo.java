/*
 * Mutable bean for one blacklist record: a numeric id, the user and region it belongs to, the
 * blocked subject and its type, a status, an operation type and a channel number. Every field is
 * read and written through plain getters and setters with no checks. A new instance starts with
 * status and operationType at 1 and the other fields at zero or null, so any other value has to be
 * set explicitly.
 */
package com.heytap.global.message.domain;

public class MessageBlackInfo {

    private long id;

    private String userId;

    private String region;

    private String blackSubject;

    private int blackType;

    /**
     * Starts at 1 for every new instance until setStatus changes it.
     */
    private int status = 1;

    /**
     * Starts at 1, the same number as ModifyTypeEnum.ADD, until setOperationType changes it.
     */
    private int operationType = 1;

    private int channel;

    public String getBlackSubject() {
        return blackSubject;
    }

    public int getBlackType() {
        return blackType;
    }

    public int getChannel() {
        return channel;
    }

    public long getId() {
        return id;
    }

    public int getOperationType() {
        return operationType;
    }

    public String getRegion() {
        return region;
    }

    public int getStatus() {
        return status;
    }

    public String getUserId() {
        return userId;
    }

    public void setBlackSubject(String blackSubject) {
        this.blackSubject = blackSubject;
    }

    public void setBlackType(int blackType) {
        this.blackType = blackType;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setOperationType(int operationType) {
        this.operationType = operationType;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
