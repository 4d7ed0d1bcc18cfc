/*
 * Pairs each modification kind with an int code (ADD 1, DELETE 2, UN_AUTH 3), read through
 * getModifyType.
 */
package com.heytap.global.message.domain.constant;

public enum ModifyTypeEnum {
    ADD(1),
    DELETE(2),
    UN_AUTH(3);

    private int modifyType;

    ModifyTypeEnum(int modifyType) {
        this.modifyType = modifyType;
    }

    public int getModifyType() {
        return modifyType;
    }
}
