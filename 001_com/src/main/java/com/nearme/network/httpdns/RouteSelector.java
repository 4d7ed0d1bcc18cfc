/*
 * Holds, for each Request, an ordered list of resolved addresses for its host and a cursor over
 * them, which RetryHandler uses to move a failing request to the next address. getOrCreate builds
 * the list once from HttpDnsManager.lookup, placing first the address whose ols matches the host's
 * IDC value. It keeps the selector in a static map until release removes it. nextRoute advances
 * the cursor, stores the address as currentRoute and wraps it in a Route, and canHandle checks
 * whether a URL still matches the list.
 */
package com.nearme.network.httpdns;

import android.text.TextUtils;

import com.nearme.network.gateway.GatewayCommandManager;
import com.nearme.network.internal.Request;
import com.nearme.network.util.LogUtility;

import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.internal.Util;
import dnscache.DnsAddress;

public class RouteSelector {
    /**
     * Keyed by Request through its equals and hashCode; entries stay until release, and both
     * getOrCreate and release access the map only while holding its lock.
     */
    private static Map<Request, RouteSelector> instances = new HashMap<>();
    private static HttpDnsManager manager = HttpDnsManager.getInstance();
    private Request request;
    private List<DnsAddress> routes = new ArrayList<>();
    /**
     * Index of the next address to hand out; it only grows, so each address is given out at most
     * once per selector.
     */
    private int routeIndex = 0;
    private DnsAddress currentRoute;

    private RouteSelector(Request request) {
        this.request = request;
        initRoutes();
    }

    public static RouteSelector getOrCreate(Request request) {
        if (request == null) {
            return null;
        }
        synchronized (instances) {
            RouteSelector selector = instances.get(request);
            if (selector == null) {
                // Routes are resolved inside the lock, so each Request gets exactly one selector
                // even when several threads ask at once.
                selector = new RouteSelector(request);
                instances.put(request, selector);
            }
            return selector;
        }
    }

    private boolean hasMoreRoutes() {
        return routeIndex < routes.size();
    }

    private void initRoutes() {
        try {
            URL url = new URL(request.getUrl());
            String host = url.getHost();
            // A host that is already an IP literal gets no routes, so canHandle returns false and
            // nextRoute returns null.
            if (Util.verifyAsIpAddress(host)) {
                return;
            }
            List<DnsAddress> addresses = manager.lookup(host);
            LogUtility.info("httpdns", "RouteSelector init, host: " + host + ", addresses: " + addresses);
            if (addresses != null) {
                // Optimize IDC
                String ols = GatewayCommandManager.getInstance().getIdc(url.getHost());
                if (!TextUtils.isEmpty(ols)) {
                    DnsAddress toInsert = null;
                    for (DnsAddress a: addresses) {
                        if (ols.equals(a.ols)) {
                            toInsert = a;
                            break;
                        }
                    }
                    if (toInsert != null) {
                        // If found remove and add it as first
                        addresses.remove(toInsert);
                        routes.add(toInsert);
                        // Add others as candidates
                        routes.addAll(addresses);
                    } else {
                        // Add all as candidates
                        routes.addAll(addresses);
                    }
                } else {
                    // Add all as candidates
                    routes.addAll(addresses);
                }
            }
        }catch (MalformedURLException e) {
            // A malformed URL or a failed lookup leaves routes empty instead of propagating the
            // error.
            e.printStackTrace();
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }
    }

    private DnsAddress advance() {
        if(hasMoreRoutes()) {
            // Post-increment returns the address at the old index, then moves the cursor past it.
            return routes.get(routeIndex++);
        }
        return null;
    }

    /**
     * 移除request
     * @param request request请求
     */
    public static void release(Request request) {
        if(request == null) {
            return;
        }
        synchronized (instances) {
            if (instances.containsKey(request)) {
                instances.remove(request);
            }
        }
    }

    public boolean canHandle(String url) {
        if (TextUtils.isEmpty(url)) {
            LogUtility.warn("network", "RouteSelector can not handle url : "+url);
            return false;
        }

        String host;
        try {
            URL u = new URL(url);
            host = u.getHost();
        } catch (MalformedURLException e) {
            LogUtility.warn("network", "RouteSelector can not handle Malformed url : "+url);
            return false;
        }

        if (TextUtils.isEmpty(host)) {
            LogUtility.warn("network", "RouteSelector can not find host for url : "+url);
            return false;
        }

        if (routes.isEmpty()) {
            LogUtility.warn("network", "RouteSelector mIpInfos is empty for url : "+url);
            return false;
        }

        if (Util.verifyAsIpAddress(host)) {
            // 目标URL为IP地址时，需与某个候选IP一致才能handle
            for (DnsAddress ipInfo: routes) {
                if (host.equals(ipInfo.ip)) {
                    return true;
                }
            }
            return false;
        } else {
            // 如果目标URL为主机名字，只有主IP对应的主机名才能handle
            return host.equals(routes.get(0).host);
        }
    }

    public DnsAddress getCurrentRoute() {
        return this.currentRoute;
    }

    public Route nextRoute() {
        DnsAddress ip = advance();
        // currentRoute becomes null once the list is exhausted, so RetryHandler reports no IP
        // failure on the following retry.
        this.currentRoute = ip;

        Route route = null;
        if (ip != null) {
            route = new Route(ip);
        }
        return route;
    }
}
