package com.nearme.network;

import com.nearme.network.exception.BaseDALException;
import com.nearme.network.internal.Request;

import java.io.IOException;

import response.RetryStrategy;

/**
 * Sends a request once more after a failure in the network (an IOException cause); otherwise, or
 * after that one retry, the failure is thrown.
 */
public class DefaultRetryHandler implements RetryStrategy {

    private static final int MAX_RETRIES = 1;
    private int retries;

    @Override
    public void retry(Request request, BaseDALException cause) throws BaseDALException {
        if (retries >= MAX_RETRIES || !(cause.getCause() instanceof IOException)) {
            throw cause;
        }
        retries++;
    }
}
