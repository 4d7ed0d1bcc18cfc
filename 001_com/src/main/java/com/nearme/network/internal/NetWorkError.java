/*
 * Network failure exception whose error code comes from an HTTP response, or from a wrapped
 * BaseDALException, and which can build its message from the response body.
 */
package com.nearme.network.internal;

import response.NetResponse2;

import com.nearme.network.exception.BaseDALException;

import java.io.IOException;
import java.util.Map;

public class NetWorkError extends BaseDALException {

    /**
     * Stays -1 when there is no response and the cause is not a BaseDALException.
     */
    private int errorCode = -1;
    private NetResponse2 networkResponse;

    public NetWorkError(NetResponse2 response) {
        if (response != null) {
            networkResponse = response;
            errorCode = response.getCode();
        }
    }

    public NetWorkError(Throwable cause) {
        super(cause);
        if (cause instanceof BaseDALException) {
            errorCode = ((BaseDALException) cause).getErrorCode();
        }
    }

    /**
     * The delegated constructor runs first, so a non-null response's code replaces any code taken
     * from the cause.
     */
    public NetWorkError(Throwable cause, NetResponse2 networkResponse) {
        this(cause);

        if(networkResponse != null) {
            this.networkResponse = networkResponse;
            errorCode = networkResponse.getCode();
        }
    }

    @Override
    public int getErrorCode() {
        return errorCode;
    }

   @Override
    public String getMessage() {

        // When the base exception holds a throwable, its message wins over the response body.
        if(mThrowable != null) {
            return super.getMessage();
        }

        try {
            if (networkResponse != null && networkResponse.getData() != null) {
                // The body is decoded as UTF-8 and appended directly after the code with no
                // separator, so code 500 with body "x" gives "network error#responseCode:500x".
                return "network error" + "#responseCode:" + networkResponse.getCode() + new String(networkResponse.getData(), "UTF-8");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return super.getMessage();
    }

    public int getResponseCode() {
        return this.getErrorCode();
    }

    /**
     * Returns the response's own header map rather than a copy.
     */
    public final Map<String, String> getResponseHeaders() {
        return networkResponse.headers;
    }
}
