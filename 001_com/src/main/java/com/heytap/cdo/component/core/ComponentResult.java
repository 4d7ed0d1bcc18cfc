package com.heytap.cdo.component.core;

/**
 * Result codes given to {@link ComponentCallback#onComplete(int)}.
 */
public class ComponentResult {

    public static final int CODE_SUCCESS = 200;

    public static final int CODE_BAD_REQUEST = 400;

    public static final int CODE_NOT_FOUND = 404;

    public static final int CODE_ERROR = 500;
}
