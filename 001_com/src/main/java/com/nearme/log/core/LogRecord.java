/*
 * Holds one log entry: tag, payload, numeric level, thread name, optional key/value extras and
 * creation time. Formatters read the public fields directly. The formatter and enabled fields are
 * reached only through private accessors.
 */
package com.nearme.log.core;

import com.nearme.log.formatter.LogFormatter;

import java.util.HashMap;

public final class LogRecord {
    public  byte level;
    public String tag;
    /**
     * Typed as Object rather than String so that SnapshotFormatter can receive a Bitmap here. The
     * text formatters print it through its string form.
     */
    public Object content;
    public long timestamp;
    public String thread;
    public HashMap<String, String> extras;
    private LogFormatter formatter;
    /**
     * Boxed so that null can mean not yet set, which is distinct from true or false.
     */
    private Boolean enabled = null;

    //构造器
    public LogRecord(String tag, Object content, byte level, String threadName, HashMap<String, String> extras) {
        this.content = content;
        this.tag = tag;
        this.level=level;
        // The time is taken when the record is built rather than passed in, so it marks creation
        // and not the moment of the event.
        this.timestamp = System.currentTimeMillis();
        this.thread = threadName;
        this.extras = extras;
        this.formatter = null;
    }

    private long getTimestamp() {
        return timestamp;
    }

    private void setLevel(final byte level) {
        this.level = level;
    }

    private void setTimestamp(final long timestamp) {
        this.timestamp = timestamp;
    }

    private void setFormatter(final LogFormatter formatter) {
        this.formatter = formatter;
    }

    private void setContent(final String content) {
        this.content = content;
    }

    private void setExtras(final HashMap<String, String> extras) {
        this.extras = extras;
    }

    private void setEnabled(final boolean enabled) {
        this.enabled = Boolean.valueOf(enabled);
    }

    private Object getContent() {
        return this.content;
    }

    private void setThread(final String thread) {
        this.thread = thread;
    }

    private String getThread() {
        return this.thread;
    }

    private void setTag(final String tag) {
        this.tag = tag;
    }

    private byte getLevel() {
        return this.level;
    }

    private String getTag() {
        return this.tag;
    }

    private HashMap<String, String> getExtras() {
        return this.extras;
    }

    private LogFormatter getFormatter() {
        return this.formatter;
    }

    private Boolean getEnabled() {
        return this.enabled;
    }
}
