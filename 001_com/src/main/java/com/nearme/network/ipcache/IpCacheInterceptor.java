/*
 * Wraps a delegate interceptor and adds an HTTP DNS interceptor in front of it. The delegate alone
 * decides acceptance. In both phases the HTTP DNS interceptor runs first, and only if it accepts
 * the request, then the delegate always runs.
 */
package com.nearme.network.ipcache;

import response.NetResponse2;

import com.nearme.network.httpdns.HttpDnsInterceptor;
import com.nearme.network.internal.Request;
import com.nearme.network.internal.RequestInterceptor;

public class IpCacheInterceptor implements RequestInterceptor{

    private RequestInterceptor delegate;

    private HttpDnsInterceptor httpDnsFilter;

    public IpCacheInterceptor(RequestInterceptor delegate, HttpDnsInterceptor httpDnsFilter) {
        this.delegate = delegate;
        this.httpDnsFilter = httpDnsFilter;
    }

    @Override
    public boolean accept(Request request) {
        return delegate.accept(request);
    }

    @Override
    public void afterIntercept(Request request, NetResponse2 response, Exception exception) {
        // The HTTP DNS step sees the outcome before the delegate, the same order as in
        // preIntercept.
        if(httpDnsFilter.accept(request)) {
            httpDnsFilter.afterIntercept(request,response,exception);
        }

        delegate.afterIntercept(request,response,exception);
    }

    @Override
    public void preIntercept(Request request) {
        if(httpDnsFilter.accept(request)) {
            httpDnsFilter.preIntercept(request);
        }

        delegate.preIntercept(request);
    }
}
