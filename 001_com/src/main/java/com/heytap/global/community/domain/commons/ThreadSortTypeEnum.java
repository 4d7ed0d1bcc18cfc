/*
 * Sort orders for thread lists, coded as bytes 1 and 2, with typeOf turning a code back into a
 * constant.
 */
package com.heytap.global.community.domain.commons;

public enum ThreadSortTypeEnum {
    CREATE_TIMESTAMP_DESC((byte)1),
    MODIFIED_TIMESTAMP_DESC((byte)2)
    ;
    private byte type;
    ThreadSortTypeEnum(byte type) {
        this.type = type;
    }

    /**
     * A code with no matching constant falls back to CREATE_TIMESTAMP_DESC, e.g. typeOf((byte)9).
     */
    public static ThreadSortTypeEnum typeOf(byte type) {
        for (ThreadSortTypeEnum tste : values()) {
            if (type == tste.getType()) {
                return tste;
            }
        }
        return CREATE_TIMESTAMP_DESC;
    }

    public byte getType() {
        return type;
    }

    public void setType(byte type) {
        this.type = type;
    }
}
