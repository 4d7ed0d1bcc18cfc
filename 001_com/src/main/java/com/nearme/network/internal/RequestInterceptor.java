/*
 * Interceptor hooks that run on a request before execution and afterwards with its response or
 * exception.
 */
package com.nearme.network.internal;

import response.NetResponse2;
import netcore.ExecutionInterceptor;

public interface RequestInterceptor extends ExecutionInterceptor {

    void afterIntercept(Request request, NetResponse2 response, Exception exception);

    void preIntercept(Request request);

}
