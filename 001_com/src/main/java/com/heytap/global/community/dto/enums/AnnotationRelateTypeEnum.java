/*
 * Pairs each relation kind with a fixed byte code read through getType; no lookup from a code back
 * to a constant is defined.
 */
package com.heytap.global.community.dto.enums;

public enum AnnotationRelateTypeEnum {
    /**
     * 无
     */
    NONE((byte)0),

    /**
     * 活动
     */
    ACTIVITY((byte)1);

    private byte type;

    AnnotationRelateTypeEnum(byte type) {
        this.type = type;
    }

    public byte getType() {
        return type;
    }
}
