/*
 * Holds a single list of ResourceDto entries as protostuff field tag 1, which callers read or
 * replace whole through the getter and setter.
 */
package com.heytap.cdo.card.domain.dto;

import com.heytap.cdo.common.domain.dto.ResourceDto;

import io.protostuff.Tag;

import java.util.List;

public class UserDownLogDto {
    @Tag(1)
    private List<ResourceDto> downLogs;

    public List<ResourceDto> getDownLogs() {
        return downLogs;
    }

    public void setDownLogs(List<ResourceDto> downLogs) {
        this.downLogs = downLogs;
    }

}
