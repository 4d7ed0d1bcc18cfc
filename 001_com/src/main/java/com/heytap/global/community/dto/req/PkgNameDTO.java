package com.heytap.global.community.dto.req;

import io.protostuff.Tag;

/**
 * A package name sent in a request.
 */
public class PkgNameDTO {
    @Tag(1)
    private String pkgName;

    public String getPkgName() {
        return pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }
}
