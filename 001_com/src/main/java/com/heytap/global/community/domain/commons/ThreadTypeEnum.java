/*
 * Thread type codes: 0 for normal, 1 for video and -1 for ALL. isVideoThread checks a boxed code
 * against VIDEO.
 */
package com.heytap.global.community.domain.commons;

/**
 * 帖子类型：常规帖、视频帖
 */
public enum ThreadTypeEnum {
    /** 常规类型 */
    NORMAL((byte)0),
    /** 视频类型（帖）*/
    VIDEO((byte)1),
    /** 匹配所有类型 */
    ALL((byte)-1)
    ;

    private byte type;
    ThreadTypeEnum(byte type) {
        this.type = type;
    }

    /**
     * Null returns false before unboxing, and ALL's -1 is not treated as video.
     */
    public static boolean isVideoThread(Byte type) {
        return type != null && type == VIDEO.getType();
    }

    public byte getType() {
        return type;
    }

    public void setType(byte type) {
        this.type = type;
    }
}
