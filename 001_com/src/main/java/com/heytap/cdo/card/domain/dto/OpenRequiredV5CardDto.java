/*
 * Adds a title, an icon string and a list of resources to CardDto as plain properties with no
 * logic.
 */
package com.heytap.cdo.card.domain.dto;

import com.heytap.cdo.common.domain.dto.ResourceDto;

import io.protostuff.Tag;

import java.util.List;

public class OpenRequiredV5CardDto extends CardDto {

    /**
     * Protostuff reads tags 101 to 103, not field order; apps stays null until set.
     */
    @Tag(103)
    private List<ResourceDto> apps;

    @Tag(102)
    private String icon;

    @Tag(101)
    private String title;

    public List<ResourceDto> getApps() {
        return this.apps;
    }

    public String getIcon() {
        return this.icon;
    }

    public String getTitle() {
        return this.title;
    }

    public void setApps(List<ResourceDto> apps) {
        this.apps = apps;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
