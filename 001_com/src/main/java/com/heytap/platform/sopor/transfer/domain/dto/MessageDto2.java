/*
 * Carries a keyed message with a long timestamp, a string-to-string header map, and source and
 * target strings. It is Serializable for Java serialization and tagged for protostuff.
 */
package com.heytap.platform.sopor.transfer.domain.dto;

import io.protostuff.Tag;

import java.io.Serializable;
import java.util.Map;

public class MessageDto2 implements Serializable {

    /**
     * Tags 1 to 5 set the field order in the protostuff encoding. A new field needs an unused
     * number so that existing encoded data still reads correctly.
     */
    @Tag(1)
    String key;
    @Tag(2)
    private long timestamp;
    @Tag(3)
    private Map<String, String> headers;
    @Tag(4)
    String source;
    @Tag(5)
    String target;

    public String getTarget() {
        return target;
    }

    public String getKey() {
        return key;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getSource() {
        return source;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setSource(String source) {
        this.source = source;
    }

}
