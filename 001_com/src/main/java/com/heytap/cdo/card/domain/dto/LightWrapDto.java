/*
 * Groups LightResourceDto entries under a topic name together with an extra string map, tagged 1
 * to 3 for protostuff.
 */
package com.heytap.cdo.card.domain.dto;

import io.protostuff.Tag;

import java.util.List;
import java.util.Map;

/**
 * lightapp应用列表.
 */
public class LightWrapDto {

    @Tag(1)
    private String topicName;


    /**
     * Holds the list reference passed to the setter. The elements keep their own tags 1 to 6
     * inside each nested entry.
     */
    @Tag(2)
    private List<LightResourceDto> lightResourceDtoList;

    @Tag(3)
    private Map<String, String> ext;

    public Map<String, String> getExt() {
        return ext;
    }

    public List<LightResourceDto> getLightResourceDtoList() {
        return lightResourceDtoList;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setExt(Map<String, String> ext) {
        this.ext = ext;
    }

    public void setLightResourceDtoList(List<LightResourceDto> lightResourceDtoList) {
        this.lightResourceDtoList = lightResourceDtoList;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    /**
     * Prints the quoted topic name, then the list, whose elements render through
     * LightResourceDto.toString, then the map.
     */
    @Override
    public String toString() {
        return "LightWrapDto{" + "topicName='" + topicName + '\'' + ", lightResourceDtoList="
                + lightResourceDtoList + ", ext=" + ext + '}';
    }
}
