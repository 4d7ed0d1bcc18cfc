/*
 * Request interceptor that routes requests through HTTPDNS addresses. preIntercept takes the next
 * route from the per-request RouteSelector and applies it to the request, or tags the request with
 * the cached ols value when there is no route, and then wraps the retry handler. afterIntercept
 * records the route behind a 200 response in HttpDnsCache and releases the selector.
 */
package com.nearme.network.httpdns;

import android.text.TextUtils;

import response.NetResponse2;

import com.nearme.network.gateway.GatewayCommandManager;
import com.nearme.network.internal.Request;
import com.nearme.network.internal.RequestInterceptor;
import com.nearme.network.util.LogUtility;
import com.nearme.network.util.NetAppUtil;

import dnscache.DnsAddress;

import java.net.URL;

public class HttpDnsInterceptor implements RequestInterceptor {

    @Override
    public boolean accept(Request request) {
        LogUtility.debug(HttpDnsConstants.TAG, "apply, ON: " + NetAppUtil.isMonitorBlocked());
        // Only the extra value "true" opts a request out; a missing or any other value keeps
        // HTTPDNS on. Nothing is applied when isMonitorBlocked returns false.
        if (NetAppUtil.isMonitorBlocked()) {
            String off = request.getExtras().get(HttpDnsConstants.EXTRA_SKIP_HTTPDNS);
            LogUtility.debug(HttpDnsConstants.TAG, "apply, extDontApplyHttpDns: " + off);
            return TextUtils.isEmpty(off) || !"true".equals(off);
        } else {
            return false;
        }
    }

    @Override
    public void afterIntercept(Request request, NetResponse2 response, Exception exception) {
        try {
            boolean isSuccess = false;
            if (response != null) {
                int code = response.getCode();
                isSuccess = 200 == code && exception == null;
                LogUtility.debug(HttpDnsConstants.TAG, "HttpDnsInterceptor.afterIntercept, " + request.getUrl() + "#" + code + "#" + exception);
            }
            // Only a 200 response with no exception stores the route's host-to-IP pair. The
            // selector is released whether or not that happens.
            if (isSuccess) {
                DnsAddress route = RouteSelector.getOrCreate(request).getCurrentRoute();
                if (route != null) {
                    HttpDnsCache.putIp(route.host, route.ip);
                }
            }
            RouteSelector.release(request);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void preIntercept(Request request) {
        try {
            // The original URL is stored as an extra before any route is applied to the request.
            request.addExtra(HttpDnsConstants.EXTRA_ORIGINAL_URL, request.getOriginUrl());
            LogUtility.debug(HttpDnsConstants.TAG, "HttpDnsInterceptor.preIntercept, input: " + request.getUrl());
            RouteSelector selector = RouteSelector.getOrCreate(request);
            Route route = selector.nextRoute();
            LogUtility.debug(HttpDnsConstants.TAG, "preIntercept: route = " + route);
            if (route != null) {
                route.decorate(request);
            } else {
                //no route found.
                String host = new URL(request.getOriginUrl()).getHost();
                String idc = GatewayCommandManager.getInstance().getIdc(host);
                if (!TextUtils.isEmpty(idc)) {
                    request.addHeader(HttpDnsConstants.HEADER_OLS, idc);
                    LogUtility.debug("httpdns", "preIntercept : no route found add header ols for " + request.getOriginUrl() + " ols : " + idc);
                }
            }
            LogUtility.debug(HttpDnsConstants.TAG, "HttpDnsInterceptor.preIntercept, output: " + request.getUrl());

            // The new RetryHandler wraps the existing one and is told whether no route was found.
            // Any exception above, such as a malformed original URL, skips this wrapping.
            RetryHandler retryHandler = new RetryHandler(request.getRetryHandler(), route == null);
            request.setRetryHandler(retryHandler);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

}
