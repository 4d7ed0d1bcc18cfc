/*
 * Rewrites a request so it targets one resolved address instead of its hostname. decorate replaces
 * the URL's scheme, host and optional port with the address's protocol, ip and port. It keeps the
 * original host in the "host" header and sets the "ols" header and the extras that RetryHandler
 * clears on fallback. It also records the ip-to-host pair in HttpDnsCache.
 */
package com.nearme.network.httpdns;

import android.text.TextUtils;

import com.nearme.network.gateway.GatewayCommandManager;
import com.nearme.network.internal.Request;
import com.nearme.network.util.LogUtility;

import dnscache.DnsAddress;

import java.net.MalformedURLException;
import java.net.URL;

public class Route {
    DnsAddress ipInfo;

    public Route(DnsAddress ipInfo) {
        this.ipInfo = ipInfo;
    }

    public void decorate(Request request) {
        LogUtility.info("httpdns", "Route.decorate: " + request.getUrl());
        LogUtility.info("httpdns", "Route.decorate: mInetAddress = " + ipInfo);
        // A null address leaves the request untouched.
        if (ipInfo == null) {
            return;
        }

        try {
            String url = request.getUrl();
            URL u = new URL(url);
            String logstr =  "Route.decorate, " + u.getHost() + "->" + ipInfo.protocol + "://" + ipInfo.ip + ":" + ipInfo.port + " timeout: " + this.ipInfo.timeout + " ols: " + this.ipInfo.ols;
            LogUtility.info("httpdns", logstr);
            String oldP = u.getProtocol() + "://" + u.getHost() + ":" + u.getPort();
            String oldPT = u.getProtocol() + "://" + u.getHost();
            String newUrl;
            if (url.startsWith(oldP)) {
                newUrl = url.replace(oldP, ipInfo.protocol + "://" + ipInfo.ip + ":" + ipInfo.port);
            } else {
                newUrl = url.replace(oldPT, ipInfo.protocol + "://" + ipInfo.ip + ":" + ipInfo.port);
            }

            request.setUrl(newUrl);
            request.addHeader("host", ipInfo.host);
            String idc = GatewayCommandManager.getInstance().getIdc(ipInfo.host);
            // A non-empty IDC value from GatewayCommandManager for this host takes precedence over
            // the address's own ols.
            request.addHeader("ols", TextUtils.isEmpty(idc) ? ipInfo.ols : idc);
            request.addExtra("extHttpDnsIp", ipInfo.ip);
            request.addExtra("extRealUrl", newUrl);
            request.addExtra("extTimeout", String.valueOf(ipInfo.timeout));
            HttpDnsCache.addRouteCandidate(ipInfo.ip, ipInfo.host);

        } catch (MalformedURLException e) {
            // Parsing happens before any change, so a malformed URL leaves the request as it was.
            e.printStackTrace();
        }
    }
}
