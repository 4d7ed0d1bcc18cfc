/*
 * Maps forum kinds to byte codes 0 and 1. Two predicates compare a raw byte against each code, and
 * typeOf turns a boxed code back into a constant.
 */
package com.heytap.global.community.domain.commons;

public enum ForumTypeEnum {
    GAME((byte)0),
    TOPIC((byte) 1),
    ;

    private byte type;
    ForumTypeEnum(byte type) {
        this.type = type;
    }

    public static boolean isGame(byte type) {
        return type == GAME.type;
    }

    public static boolean isTopic(byte type) {
        return type == TOPIC.type;
    }

    /**
     * Falls back to GAME both for null and for any code with no match, e.g. typeOf((byte)5)
     * returns GAME.
     */
    public static ForumTypeEnum typeOf(Byte type) {
        if (type == null) {
            return GAME;
        }
        for (ForumTypeEnum fte : values()) {
            if (fte.getType() == type) {
                return fte;
            }
        }
        return GAME;
    }

    public byte getType() {
        return type;
    }
}
