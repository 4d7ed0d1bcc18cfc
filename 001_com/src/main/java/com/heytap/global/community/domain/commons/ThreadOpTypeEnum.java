/*
 * Thread operation codes 1 to 5, each stored as a byte and read through getOp.
 */
package com.heytap.global.community.domain.commons;

public enum ThreadOpTypeEnum {

    UP((byte)1),
    UP_REVERSE((byte)2),
    HIT((byte)3), // 浏览量
    LIKE((byte)4), // 喜欢
    DELETE((byte)5),
    ;

    private byte op;
    ThreadOpTypeEnum(byte op) {
        this.op = op;
    }

    public byte getOp() {
        return op;
    }
}
