/*
 * Lists three brand constants plus an UNKNOW fallback; getName returns the constant's name().
 */
package com.heytap.global.community.domain.commons;

public enum  BrandEnum {

    OPPO,
    REALME,
    ONEPLUS,
    UNKNOW;

    public String getName() {
        return this.name();
    }
}
