package com.oplus.chromium.tblplayer.monitor;

/**
 * The error codes of the player, as worked out by {@link ErrorCodeProvider}.
 */
public interface ErrorCode {
}
