/*
 * Shared constants for a jump protocol scheme and its channel number.
 */
package com.heytap.global.message.domain.util;

public class JumpUtil {
    public static final String JUMP_PROTOCOL = "oaps";
    //协议渠道号
    public static final int JUMP_CHANNEL = 2201;

}
