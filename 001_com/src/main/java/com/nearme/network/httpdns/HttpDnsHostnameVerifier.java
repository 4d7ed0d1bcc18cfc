/*
 * Hostname verifier for connections whose URL host was replaced by an HTTPDNS IP. For an IP
 * literal, it accepts the certificate if it matches any host name that HttpDnsCache lists as a
 * route candidate for that IP, and rejects it when there are none. Any other name goes straight to
 * OkHttp's standard verifier.
 */
package com.nearme.network.httpdns;

import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

import okhttp3.internal.Util;
import okhttp3.internal.tls.OkHostnameVerifier;

public class HttpDnsHostnameVerifier implements HostnameVerifier {

    @Override
    public boolean verify(String hostname, SSLSession session) {
        if (Util.verifyAsIpAddress(hostname)) {
            List<String> candidates = HttpDnsCache.getRouteCandidates(hostname);
            if (candidates != null) {
                for (String candidate : candidates) {
                    if (OkHostnameVerifier.INSTANCE.verify(candidate, session)) {
                        return true;
                    }
                }
            }
            return false;
        } else {
            return OkHostnameVerifier.INSTANCE.verify(hostname, session);
        }
    }

}
