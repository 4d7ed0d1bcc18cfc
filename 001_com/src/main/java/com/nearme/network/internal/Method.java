/*
 * Integer codes for HTTP methods, passed to Request and BaseRequest constructors and to setMethod;
 * GET is zero and the default.
 */
package com.nearme.network.internal;

public interface Method {
    public static final int DEPRECATED_GET_OR_POST = -1;
    public static final int GET = 0;
    public static final int POST = 1;
    public static final int PUT = 2;
    public static final int DELETE = 3;
    public static final int HEAD = 4;
    public static final int OPTIONS = 5;
    public static final int TRACE = 6;
    public static final int PATCH = 7;
}
