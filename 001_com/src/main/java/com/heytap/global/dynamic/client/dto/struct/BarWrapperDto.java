package com.heytap.global.dynamic.client.dto.struct;

import io.protostuff.Tag;

import java.util.List;

/**
 * Tab bar structure of the explore page.
 */
public class BarWrapperDto {

    /**
     * The bar's modules; the one with code 20 holds the main tabs.
     */
    @Tag(1)
    private List<ModuleConfigDto> modules;

    public List<ModuleConfigDto> getModules() {
        return modules;
    }

    public void setModules(List<ModuleConfigDto> modules) {
        this.modules = modules;
    }
}
