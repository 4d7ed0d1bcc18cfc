/*
 * Fixed set of business constants, including an UNKNOW fallback; getName returns name().
 */
package com.heytap.global.community.domain.commons;

public enum BizEnum {

    COMMUNITY_DYNAMIC_CLIENT,
    COMMUNITY_API,
    SUBJECT,
    PAGE,
    UNKNOW;

    public String getName() {
        return this.name();
    }
}
