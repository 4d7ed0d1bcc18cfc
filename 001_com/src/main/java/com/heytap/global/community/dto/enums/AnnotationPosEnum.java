/*
 * Maps a byte position code to one of three constants and back, with ofPos falling back to UNKNOWN
 * for any code that matches none.
 */
package com.heytap.global.community.dto.enums;

public enum AnnotationPosEnum {

    /**
     * 未知坑位
     */
    UNKNOWN((byte)0),

    /**
     * 手机侧边标签
     */
    EXPLORE((byte)1),

    /**
     * 游戏侧边标
     */
    GAME_SIDEBAR((byte)2);

    private byte pos;

    AnnotationPosEnum(byte pos) {
        this.pos = pos;
    }

    /**
     * Scans values() in declaration order; e.g. ofPos((byte)2) yields GAME_SIDEBAR, while 5 or -1
     * match nothing and yield UNKNOWN, so it never returns null.
     */
    public static AnnotationPosEnum ofPos(byte pos) {
        for (AnnotationPosEnum ape : values()) {
            if (ape.pos == pos) {
                return ape;
            }
        }

        return UNKNOWN;
    }

    public byte getPos() {
        return pos;
    }
}
