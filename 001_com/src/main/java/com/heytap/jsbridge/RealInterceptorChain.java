/*
 * Each chain holds the shared interceptor list and one index. proceed builds the chain for index +
 * 1 with the given request and hands it to the interceptor at index, so each interceptor continues
 * the call by calling proceed on the chain it receives.
 */
package com.heytap.jsbridge;

import java.util.List;

public class RealInterceptorChain implements Interceptor2.Chain {
    private final List<Interceptor2> interceptors;
    private final Request2 request;
    private final int index;

    public RealInterceptorChain(List<Interceptor2> interceptors, int index, Request2 request) {
        this.interceptors = interceptors;
        this.index = index;
        this.request = request;
    }

    @Override
    public Object proceed(Request2 request) {
        // Past the end of the list nothing more runs and null is returned; with three
        // interceptors, index 3 stops here.
        if (index >= interceptors.size()) return null;
        RealInterceptorChain next = new RealInterceptorChain(interceptors, index + 1, request);
        Interceptor2 current = interceptors.get(index);
        return current.intercept(next);
    }

    @Override
    public Request2 request() {
        return request;
    }
}
