/*
 * Points to one forum thread to show for a game: its long id tid, its subject line and an int
 * threadType, under protostuff tags 1 to 3.
 */
package com.heytap.global.community.dto.res.detail;

import io.protostuff.Tag;

public class GameShowThreadDto {

    /**
     * tid is a primitive long, so a missing id decodes as 0.
     */
    @Tag(1)
    private long tid;

    @Tag(2)
    private String subject;

    @Tag(3)
    private int threadType;
    public String getSubject() {
        return subject;
    }

    public int getThreadType() {
        return threadType;
    }

    public long getTid() {
        return tid;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setThreadType(int threadType) {
        this.threadType = threadType;
    }

    public void setTid(long tid) {
        this.tid = tid;
    }

    @Override
    public String toString() {
        return "GameShowThreadDto{" +
                "tid=" + tid +
                ", subject='" + subject + '\'' +
                ", threadType=" + threadType +
                '}';
    }
}
