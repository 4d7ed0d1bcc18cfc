/*
 * Integer error constants: BaseMediaController passes ERROR_WHAT_NETWORK and ERROR_PLAYER_1001 to
 * notifyError, and its onError checks for the pair ERROR_WHAT_NETWORK and ERROR_NETWORK_1004.
 */
package com.heytap.miniplayer.video;

/**
 * 播放器错误码
 *
 */
public interface PlayerErrorCodes {
    /**
     * 网络
     */
    int ERROR_WHAT_NETWORK = 2;

    /**
     * 错误号码集合
     */
    int VALUE_UNSET = -9324;
    int CODE_8403 = 8403;
    int ERROR_PLAYER_1001 = 1001;
    int ERROR_PLAYER_1002 = 1002;
    int ERROR_PLAYER_1003 = 1003;
    int ERROR_NETWORK_1004 = 1004;
    int ERROR_PLAYER_2001 = 2001;
    int ERROR_PLAYER_2002 = 2002;
    int ERROR_PLAYER_2003 = 2003;

}
