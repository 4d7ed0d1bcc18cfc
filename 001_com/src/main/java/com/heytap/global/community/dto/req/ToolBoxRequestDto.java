package com.heytap.global.community.dto.req;

import io.protostuff.Tag;

/**
 * Asks for the tool box entries (news) of one game, named by its package.
 */
public class ToolBoxRequestDto {
    @Tag(1)
    private String pkgName;

    public String getPkgName() {
        return pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }
}
