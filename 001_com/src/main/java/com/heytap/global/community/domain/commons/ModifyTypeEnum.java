/*
 * Assigns the int codes 1, 2 and 3 to ADD, DELETE and UN_AUTH, read through getModifyType.
 */
package com.heytap.global.community.domain.commons;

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
