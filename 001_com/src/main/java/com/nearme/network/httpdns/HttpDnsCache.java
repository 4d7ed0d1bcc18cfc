/*
 * Keeps two process-wide in-memory maps: host to one resolved IP, and IP to the hosts that were
 * routed through it. putIp and getIp write and read the first map, and getHistory turns it into
 * DnsQueryParam entries of the kind HttpDnsQuerier accepts as query history. Each time Route
 * rewrites a request to an IP, it records the pair through addRouteCandidate, and
 * getRouteCandidates reads those hosts back.
 */
package com.nearme.network.httpdns;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import dnsquery.DnsQueryParam;

public class HttpDnsCache {
    // host to ip
    private static Map<String, String> ipCache = new ConcurrentHashMap<>();
    // ip to host candidates
    private static Map<String, List<String>> routeCache = new ConcurrentHashMap<>();

    public static String getIp(String host) {
        String ip = null;
        if (!TextUtils.isEmpty(host)) {
            // A null or empty host returns null without reaching the map, because
            // ConcurrentHashMap rejects null keys.
            ip = ipCache.get(host);
        }
        return ip;
    }

    public static List<String> getRouteCandidates(String ip) {
        // Returns the list object held in the map itself, or null if no route through this IP was
        // recorded.
        return routeCache.get(ip);
    }

    public static List<DnsQueryParam> getHistory() {
        try {
            List<DnsQueryParam> ret = new ArrayList<>();
            for (Map.Entry<String, String> e: ipCache.entrySet()) {
                String host = e.getKey();
                String ip = e.getValue();
                if (!TextUtils.isEmpty(host) && !TextUtils.isEmpty(ip)) {
                    DnsQueryParam param = new DnsQueryParam();
                    param.setHost(host);
                    param.setIp(ip);
                    ret.add(param);
                }
            }
            // An empty cache gives an empty list; null is returned only when building the list
            // throws.
            return ret;
        } catch (Throwable t) {
            t.printStackTrace();
            return null;
        }
    }

    public static void putIp(String host, String ip) {
        // An empty host or IP is ignored and leaves any earlier mapping in place.
        if (!TextUtils.isEmpty(host) && !TextUtils.isEmpty(ip)) {
            ipCache.put(host, ip);
        }
    }

    public static void addRouteCandidate(String ip, String host) {
        if (!TextUtils.isEmpty(ip) && !TextUtils.isEmpty(host)) {
            if (routeCache.containsKey(ip)) {
                List<String> candidates = routeCache.get(ip);
                if (!candidates.contains(host)) {
                    candidates.add(host);
                }
            } else {
                List<String> candidates = new ArrayList<>();
                candidates.add(host);
                routeCache.put(ip, candidates);
            }
        }
    }
}
