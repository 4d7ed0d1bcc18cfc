/*
 * Pairs an int code with a list of ViewConfigDto entries; both are protostuff-tagged, and the list
 * is null until setViews is called.
 */
package com.heytap.global.dynamic.client.dto.struct;

import io.protostuff.Tag;

import java.util.List;

/**
 * 模版配置
 */

public class ModuleConfigDto {

    @Tag(1)
    private int code;

    @Tag(2)
    private List<ViewConfigDto> views;

    public int getCode() {
        return code;
    }

    public List<ViewConfigDto> getViews() {
        return views;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setViews(List<ViewConfigDto> views) {
        this.views = views;
    }
}
