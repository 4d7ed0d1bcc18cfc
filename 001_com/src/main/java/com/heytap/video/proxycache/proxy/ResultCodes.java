/*
 * Translates internal error codes into the numeric codes that VideoProxyCore passes to the
 * upstream source through setPriority, and supplies fixed success and timeout codes.
 */
package com.heytap.video.proxycache.proxy;

/**
 * Maps request codes to the numeric codes passed to the upstream source.
 */
public final class ResultCodes {

    private static final int CODE_OK = 0;
    private static final int CODE_MONITOR_TIMEOUT = -10;
    private static final int CODE_SOCKET_TIMEOUT = -8;
    private static final int CODE_BAD_URL = 2;
    private static final int CODE_CONTENT_TYPE_ERROR = 4;
    private static final int CODE_UNREACHABLE = 6;
    private static final int CODE_FILE_NOT_FOUND = 10;

    private static final int ERROR_OPEN_CONTENT_TYPE = 15;
    private static final int ERROR_SOCKET_TIMEOUT = 11;
    private static final int ERROR_OPEN_BAD_URL = 19;

    public static int getSuccessCode() {
        return CODE_OK;
    }

    public static int getTimeoutCode() {
        return CODE_MONITOR_TIMEOUT;
    }

    /**
     * Used by seekAndOpen: 15, 11 and 19 map to 4, -8 and 10, and any other value, including 10,
     * maps to 6.
     */
    public static int toFallbackCode(int err) {
        if (err == ERROR_OPEN_CONTENT_TYPE) {
            return CODE_CONTENT_TYPE_ERROR;
        } else if (err == ERROR_SOCKET_TIMEOUT) {
            return CODE_SOCKET_TIMEOUT;
        } else if (err == ERROR_OPEN_BAD_URL) {
            return CODE_FILE_NOT_FOUND;
        } else {
            return CODE_UNREACHABLE;
        }
    }

    /**
     * Used for a task's priority in sendControl; like toFallbackCode except that 10 maps to the
     * success code 0 and unlisted values map to 2 instead of 6.
     */
    public static int toReturnCode(int err) {
        switch (err) {
            case 10:
                return CODE_OK;
            case ERROR_OPEN_CONTENT_TYPE:
                return CODE_CONTENT_TYPE_ERROR;
            case ERROR_SOCKET_TIMEOUT:
                return CODE_SOCKET_TIMEOUT;
            case ERROR_OPEN_BAD_URL:
                return CODE_FILE_NOT_FOUND;
            default:
                return CODE_BAD_URL;
        }
    }
}
