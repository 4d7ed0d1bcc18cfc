package com.oplus.games.core;

/**
 * Status codes for items.
 */
public class StatusCodes {
    public static final int STATUS_NONE = 0;

    public static final int STATUS_ACTIVE = 1;

    public static final int STATUS_DONE = 2;
}
