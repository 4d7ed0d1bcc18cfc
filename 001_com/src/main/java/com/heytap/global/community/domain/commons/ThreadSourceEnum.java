/*
 * Byte codes 1 to 3 for where a thread's content comes from. Null-safe predicates check a boxed
 * code against AUTH_CONTENT or LOCAL_CONTENT.
 */
package com.heytap.global.community.domain.commons;

/**
 * 区分内容类型：品牌uc，自创贴
 *
 */
public enum ThreadSourceEnum {
    /** youtube内容*/
    YOUTUBE_CONTENT((byte)1),
    /** 品牌uc内容 */
    AUTH_CONTENT((byte)2),
    /** 自创帖 */
    LOCAL_CONTENT((byte)3);
    private byte type;

    ThreadSourceEnum(byte type) {
        this.type = type;
    }

    /**
     * The null test runs first, so null returns false rather than failing on unboxing. Otherwise
     * the value is compared numerically: (byte)2 yields true.
     */
    public static boolean isAuthThreadSource(Byte type) {
        return type != null && type == AUTH_CONTENT.getType();
    }

    public static boolean isLocalThreadSource(Byte type) {
        return type != null && type == LOCAL_CONTENT.getType();
    }

    public byte getType() {
        return type;
    }

    public void setType(byte type) {
        this.type = type;
    }
}
