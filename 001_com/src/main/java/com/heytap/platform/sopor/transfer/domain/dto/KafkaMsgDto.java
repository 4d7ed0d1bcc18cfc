/*
 * Holds one batch message for protostuff serialization: a topic, a long timestamp, a list of
 * string body lines and a host name, exposed through plain getters and setters.
 */
package com.heytap.platform.sopor.transfer.domain.dto;

import io.protostuff.Tag;

import java.util.List;

public class KafkaMsgDto {

    @Tag(1)
    String topic;
    @Tag(2)
    private long timestamp;
    @Tag(3)
    private List<String> body;
    @Tag(4)
    String hostName;

    public List<String> getBody() {
        return body;
    }

    public String getHostName() {
        return hostName;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getTopic() {
        return topic;
    }

    public void setBody(List<String> body) {
        this.body = body;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }


    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    @Override
    public String toString() {
        return "KafkaMsgDto{" +
                "topic='" + topic + '\'' +
                ", timestamp=" + timestamp +
                ", body=" + body +
                ", hostName='" + hostName + '\'' +
                '}';
    }
}
