/*
 * Holds the channel ids for games and the SDK as strings.
 */
package com.heytap.global.message.domain.constant;

public class ChannelConstant {

    /**
     * 31001
     */
    public static String GAMES = "31001";

    /**
     * 2401
     */
    public static String SDK = "2401";

}
