/*
 * Wraps a list of required resources inside a resource DTO, serialized by protostuff under tag
 * 101.
 */
package com.heytap.cdo.card.domain.dto.subject;

import com.heytap.cdo.card.domain.dto.AbstractResourceDto;
import com.heytap.cdo.common.domain.dto.ResourceDto;

import io.protostuff.Tag;

import java.util.List;

public class RequiredWrapDto extends AbstractResourceDto {
    
    @Tag(101)
    private List<ResourceDto> requires;

    public RequiredWrapDto() {
    }

    public List<ResourceDto> getRequires() {
        return requires;
    }

    public void setRequires(List<ResourceDto> requires) {
        this.requires = requires;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list show in this
     * object.
     */
    public RequiredWrapDto(List<ResourceDto> requires) {
        super();
        this.requires = requires;
    }


}
