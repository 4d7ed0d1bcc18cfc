/*
 * Maps three page kinds to the fixed byte codes 1, 2 and 3, read back through getType.
 */
package com.heytap.global.dynamic.client.dto.enums;

/**
 * 页面类型枚举
 */
public enum PageTypeEnum {

    NATIVE((byte) 1),
    DYNAMIC_PAGE((byte) 2),
    HTML((byte) 3);
    private byte type;

    PageTypeEnum(byte type) {
        this.type = type;
    }

    public byte getType() {
        return type;
    }
}
