/*
 * Wraps a list of resources with two counters, endPos and total, on top of AbstractResourceDto.
 */
package com.heytap.cdo.card.domain.dto;

import com.heytap.cdo.common.domain.dto.ResourceDto;

import io.protostuff.Tag;

import java.util.List;

public class ResourceWrapDto extends AbstractResourceDto {

    @Tag(1)
    private List<ResourceDto> apps;

    /**
     * Both ints default to 0; nothing here checks them against apps.size() or against each other.
     */
    @Tag(2)
    private int endPos;

    @Tag(3)
    private int total;

    public List<ResourceDto> getApps() {
        return this.apps;
    }

    public int getEndPos() {
        return this.endPos;
    }

    public int getTotal() {
        return this.total;
    }

    public void setApps(List<ResourceDto> apps) {
        this.apps = apps;
    }

    public void setEndPos(int endPos) {
        this.endPos = endPos;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
