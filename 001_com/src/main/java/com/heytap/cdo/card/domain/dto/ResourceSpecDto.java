package com.heytap.cdo.card.domain.dto;

import com.heytap.cdo.common.domain.dto.ResourceDto;

import io.protostuff.Tag;

/**
 * Nested payload of the server responses: an app of a selectable (one-key install) list and
 * whether it is checked.
 */
public class ResourceSpecDto {
    @Tag(1)
    private ResourceDto resource;

    @Tag(2)
    private String isChecked;

    public ResourceDto getResource() {
        return resource;
    }

    public void setResource(ResourceDto resource) {
        this.resource = resource;
    }

    public String getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(String isChecked) {
        this.isChecked = isChecked;
    }
}
