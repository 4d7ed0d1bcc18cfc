/*
 * Integer error codes kept as plain constants, one of them an HTTP status.
 */
package com.nearme.network.util;

public class ErrorCode {
    /* HTTP status 412 (Precondition Failed). */
    public static final int PRECONDITION_FAILED = 0x019C;
    public static final int ERROR_LOCAL = 0x03E8;
    public static final int ERROR_REMOTE = 0x03E9;
}
