package com.oplus.games.mygames.entity;

/**
 * A forum thread shown on a game's card: its id, its type and its subject.
 */
public class AppThreadModel {
    private long tid;
    private int threadType;
    private String subject;

    public AppThreadModel(long tid, int threadType, String subject) {
        this.tid = tid;
        this.threadType = threadType;
        this.subject = subject;
    }

    public long getTid() {
        return tid;
    }

    public int getThreadType() {
        return threadType;
    }

    public String getSubject() {
        return subject;
    }
}
