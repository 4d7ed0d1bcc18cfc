/*
 * Decides, after a failed request, whether and how it is retried, walking the request's HTTP DNS
 * routes before falling back. Each retry evicts the host from DnsCache. It then rethrows for image
 * URLs and for errors outside the IOException and TimeoutException families. Otherwise it reports
 * the failed IP, if one is known, and moves the request to the next IP from its RouteSelector.
 * When the routes run out, it restores the original URL. Once the original URL has also been
 * tried, the next strategy gets one turn, and every later retry rethrows.
 */
package com.nearme.network.httpdns;

import android.net.Uri;
import android.text.TextUtils;

import com.nearme.network.exception.BaseDALException;
import com.nearme.network.internal.Request;
import com.nearme.network.util.LogUtility;

import response.RetryStrategy;
import dnsutil.DnsCache;
import dnscache.DnsAddress;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.ConnectException;
import java.net.HttpRetryException;
import java.net.ProtocolException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLProtocolException;

/**
 * 重试handler
 */
public class RetryHandler implements RetryStrategy {
    private RetryStrategy nextHandler;
    private int retryTimes = 1;
    /**
     * Set by the constructor or when routes run out; once true, a failure goes to nextHandler
     * instead of to another route.
     */
    private boolean haveTriedOriginalUrl = false;
    private boolean haveTriedBaseHandler = false;

    public RetryHandler(RetryStrategy nextHandler, boolean haveTriedOriginalUrl) {
        this.nextHandler = nextHandler;
        this.haveTriedOriginalUrl = haveTriedOriginalUrl;
    }

    @Override
    public void retry(Request request, BaseDALException cause) throws BaseDALException {
        Throwable netError = cause.getCause();
        LogUtility.warnIf("httpdns", "RetryHandler.retry, originUrl: " + request.getOriginUrl() + ", url: " + request.getUrl() + ", reason: " + netError + ", retryTimes: " + retryTimes
                + ", haveTriedOriginalUrl: " + haveTriedOriginalUrl + ", haveTriedBaseHandler: " + haveTriedBaseHandler, false);

        // Each handler delegates to nextHandler at most once; every later failure is rethrown
        // unchanged.
        if (haveTriedBaseHandler) {
            throw cause;
        }

        //重试次数+1
        retryTimes++;
        // The selector is shared per Request, so each retry of the same request continues from the
        // route where the previous retry stopped.
        RouteSelector selector = RouteSelector.getOrCreate(request);
        DnsAddress ip = selector.getCurrentRoute();

        if(!TextUtils.isEmpty(request.getUrl())) {
            Uri uri = Uri.parse(request.getUrl());
            // Eviction happens before any rethrow, so even image URLs and non-network errors drop
            // the host's DnsCache entry.
            DnsCache.evict(uri.getHost());
        }

        if(request.getUrl().matches("https?://" + ".+\\.(jpg|gif|png|JPG|webp|PNG)")) {
            throw cause;
        }

        // In effect this accepts any IOException or TimeoutException, since every other listed
        // type extends IOException.
        if (netError instanceof IOException
                || netError instanceof ConnectException
                || netError instanceof SocketException
                || netError instanceof FileNotFoundException
                || netError instanceof SocketTimeoutException
                || netError instanceof TimeoutException
                || netError instanceof UnknownHostException
                || netError instanceof ProtocolException
                || netError instanceof HttpRetryException
                || netError instanceof SSLException
                || netError instanceof SSLHandshakeException
                || netError instanceof SSLProtocolException
        ) {

            if (ip != null) {
                // currentRoute is the address the failed attempt used; it is null before the
                // selector's first nextRoute call and after the routes are exhausted.
                HttpDnsManager.getInstance().reportIpFailure(ip);
            }

            if (haveTriedOriginalUrl) {
                if(nextHandler != null) {
                    nextHandler.retry(request, cause);
                }
                // Set even when nextHandler is null, so the next call on this handler rethrows.
                haveTriedBaseHandler = true;
            } else {
                Route route = selector.nextRoute();
                if (route != null) {
                    if(selector.canHandle(request.getUrl())) {
                        // The route is applied only when canHandle accepts the current URL;
                        // otherwise the request is left unchanged.
                        route.decorate(request);
                    }
                } else {
                    // 还原原始URL
                    request.setUrl(request.getOriginUrl());
                    request.removeHeader("host");
                    request.setAddress(null);
                    // Clears the extras that Route.decorate set, so the fallback attempt no longer
                    // carries the IP, and sets extTimeout to 30000.
                    request.addExtra("extHttpDnsIp", "");
                    request.addExtra("extRealUrl", "");
                    request.addExtra("extTimeout", String.valueOf(30000));
                    haveTriedOriginalUrl = true;
                    // Reached at most once per handler, because haveTriedOriginalUrl stays true
                    // afterwards.
                    HttpDnsManager.getInstance().tryFailUpdate();
                }
            }
        } else {
            //非网络异常，无需重试
            throw cause;
        }

    }
}
