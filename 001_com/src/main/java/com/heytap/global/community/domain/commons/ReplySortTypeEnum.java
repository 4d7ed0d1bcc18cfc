package com.heytap.global.community.domain.commons;

/**
 * Only the enum names exist here, so ordinal or name is the value that gets sent; reordering or
 * renaming the entries changes it.
 */
public enum ReplySortTypeEnum {

    /**
     * creation time, desc
     */
    CREATE_TIME_DESC,

    /**
     * creation time, asc
     */
    CREATE_TIME_ASC,

    /**
     * modified time, desc
     */
    UPDATE_TIME_DESC,

    /**
     * modified time, asc
     */
    UPDATE_TIME_ASC,
}
