/*
 * Shared string keys for the HTTPDNS code: the log tag, the names of per-request extras the
 * interceptor reads or writes, and the host and ols header names used by the interceptor and the
 * gateway command code.
 */
package com.nearme.network.httpdns;

public class HttpDnsConstants {

    public static final String TAG = "httpdns";

    public static final String DEFAULT_HOST = "";
    public static final String DEFAULT_SSID = "";

    public static final String EXTRA_SKIP_HTTPDNS = "extDontApplyHttpDns";
    public static final String EXTRA_HTTPDNS_IP = "extHttpDnsIp";
    public static final String EXTRA_REAL_URL = "extRealUrl";
    public static final String EXTRA_ORIGINAL_URL = "extOriginalUrl";

    public static final String HEADER_HOST = "host";

    public static final String EXTRA_TIMEOUT = "extTimeout";

    public static final String HEADER_OLS = "ols";
}
