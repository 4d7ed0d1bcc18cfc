/*
 * Integer codes for connection outcomes: one error code plus enabled and disabled states.
 */
package com.oplus.compat.utils.util;

public class ConnectionResult {

    /**
     * Errors
     */
    public static final int APP_PLATFORM_NOT_FOUND = 500;

    public static final int ENABLED = 200;
    public static final int DISABLED = 403;
}
