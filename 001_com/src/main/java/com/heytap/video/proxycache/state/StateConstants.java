/*
 * Groups the integer task state codes, short string parameter keys, action names, local host
 * addresses and two flag values.
 */
package com.heytap.video.proxycache.state;

/**
 * 状态相关常量
 */
public final class StateConstants {
    /**
     * PreloadTask.updateState assigns STATE_FINISHED to batch tasks and STATE_PLAYING_FULL to
     * single preloads. The codes are distinct ints, compared directly.
     */
    public static final class StateCodes {
        //等待任务执行
        public static final int STATE_WAITING = 10;

        public static final int STATE_PRELOADING = 11;

        public static final int STATE_PLAYING_FULL = 15;

        //任务完成
        public static final int STATE_FINISHED = 19;
    }

    //  代理常量
    public static final class ProxyConstants {
        public static final String PARAM_CHUNK = "c";

        public static final String PARAM_ID = "id";
        public static final String PARAM_LENGTH = "l";
        public static final String PARAM_POSITION = "p";
        public static final String PARAM_SIZE = "s";
        public static final String PARAM_TYPE = "t";
        public static final String SCHEME_HTTP = "http";
        public static final String ACTION_CANCEL_PRELOAD = "cancelPreload";
        public static final String ACTION_PLAY = "play";
        public static final String ACTION_PRELOAD = "preload";
        // 本地地址固定
        public static final String ANY_HOST = "0.0.0.0";
        public static final String LOCAL_HOST = "127.0.0.1";
        public static final String LOCAL_BASE_URL = SCHEME_HTTP + "://" + LOCAL_HOST;
    }

    /**
     * The flags are the strings "0" and "1", so compare them with equals.
     */
    public static final String OFF = "0";

    public static final String ON = "1";
}
