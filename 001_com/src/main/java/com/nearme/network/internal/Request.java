/*
 * Mutable description of one HTTP request: method, current and original URL, headers, extras,
 * body, cache and retry settings, protocols, and an optional host-to-IP pairing for direct
 * connection. Callers fill it through setters before execution. Only the current URL can be
 * rewritten later, while the original URL stays as given to the constructor and feeds the static
 * tag.
 */
package com.nearme.network.internal;

import response.RetryStrategy;

import android.os.SystemClock;
import android.text.TextUtils;

import com.nearme.network.cache.CacheStrategy;
import com.nearme.network.util.LogUtility;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.HttpUrl;
import okhttp3.internal.Util;

public class Request {

    /**
     * Set by setIp when the URL's host is a name rather than an IP literal.
     */
    private HostAddress address;  //用于ip直连

    public static class HostAddress {

        private String host;
        private String ip;

        public HostAddress(String host, String ip) {
            this.host = host;
            this.ip = ip;
        }


        public String getHost() {
            return host;
        }

        public String getIp() {
            return ip;
        }

        /**
         * True only when both fields are non-empty and the ip parses as an IP address literal.
         */
        public boolean hasValidIp() {
            return !TextUtils.isEmpty(host) && !TextUtils.isEmpty(ip) && Util.verifyAsIpAddress(ip);
        }
    }

    public enum HttpProtocolVersion {

        HTTP_1_0("http/1.0"),
        HTTP_1_1("http/1.1"),
        HTTP_2("h2");

        private final String protocolName;

        HttpProtocolVersion(String protocolName) {
            this.protocolName = protocolName;
        }

        /**
         * Returns the protocol identified by {@code protocol}.
         *
         * @throws IOException if {@code protocol} is unknown.
         */
        public static HttpProtocolVersion parse(String protocol) throws IOException {
            // Matching is exact and case-sensitive, so "HTTP/1.1" is rejected with an IOException.
            if (protocol.equals(HTTP_1_0.protocolName)) {
                return HTTP_1_0; // "http/1.0"
            }
            if (protocol.equals(HTTP_1_1.protocolName)) {
                return HTTP_1_1; // "http/1.1"
            }
            if (protocol.equals(HTTP_2.protocolName)) {
                return HTTP_2; // "h2"
            }

            throw new IOException("Unexpected protocol: " + protocol);
        }

        /**
         * Returns the string used to identify this protocol.
         */
        @Override
        public String toString() {
            return protocolName;
        }
    }

    /**
     * flag for request if it is internal or not.
     */
    private boolean internalRequest = true;

    private int mMethod;

    private RetryStrategy mRetryHandler;

    private String mUrl;
    private String mOringinUrl;
    private Map<String, String> mHeader;
    private Map<String, String> mExtras;

    private String mTag;
    private String mStaticTag; // 用于标识唯一，在重写tag时也唯一

    private boolean mIsNeedGzip = false;
    /**
     * Default cache strategy until setCacheStragegy replaces it.
     */
    private CacheStrategy mCacheStragegy = CacheStrategy.STANDERED;
    /**
     * With -1 and an empty name, isCacheable is false until setVersion gives a positive code and a
     * non-empty name.
     */
    private int mVersionCode = -1;
    private String mVersionName = "";


    private boolean followRedirects = true;

    /**
     * Null until setProtocols is called.
     */
    private List<HttpProtocolVersion> requetProtocols = null;

    private NetRequestBody mRequestBody;

    public Request(String url) {
        this(Method.GET, url);
    }

    public Request(int method, String url) {
        mMethod = method;
        mUrl = url;
        // Kept separately so later setUrl or setIp rewrites leave the original URL unchanged.
        mOringinUrl = url;
        // Keys are stored exactly as given, so a duplicate key overwrites the earlier value, and
        // keys differing only in case coexist.
        mHeader = new HashMap<String, String>();
        mExtras = new HashMap<String, String>();
    }


    public void addExtra(String key, String value) {
        mExtras.put(key, value);
    }

    public void addHeader(String key, String value) {
        mHeader.put(key, value);
    }

    public void addHeaders(Map<String, String> headers) {
        mHeader.putAll(headers);
    }

    public boolean followRedirects() {
        return followRedirects;
    }

    public String generateStaticTag() {
        mStaticTag = new StringBuilder(mOringinUrl)
                .append("#")
                .append(SystemClock.elapsedRealtime()).toString();
        return mStaticTag;
    }

    public HostAddress getAddress() {
        return address;
    }

    public CacheStrategy getCacheControl() {
        return mCacheStragegy;
    }

    public String getCacheKey(String link) {
        // Joins link, version code and version name with "#", so link "u", code 3 and name "1.2"
        // give "u#3#1.2".
        return new StringBuilder(link).append("#")
                .append(mVersionCode).append("#")
                .append(mVersionName).toString();
    }

    public Map<String, String> getExtras() {
        return mExtras;
    }

    public int getMethod() {
        return mMethod;
    }

    public String getOriginUrl() {
        return mOringinUrl;
    }

    public List<HttpProtocolVersion> getProtocols() {
        return requetProtocols;
    }

    public NetRequestBody getRequestBody() {
        return mRequestBody;
    }

    /**
     * 请求头
     */
    public Map<String, String> getRequestHeader() {
        // Returns the live map, so changes by the caller affect this request.
        return mHeader;
    }

    public RetryStrategy getRetryHandler() {
        return mRetryHandler;
    }

    public String getStaticTag() {
        return mStaticTag;
    }

    public String getTag() {
        return mTag;
    }

    public String getUrl() {
        return mUrl;
    }

    public String header(String name) {
        // Lookup is case-sensitive, unlike removeHeader.
        return mHeader.get(name);
    }

    public boolean isCacheable() {
        return mVersionCode > 0 && !TextUtils.isEmpty(mVersionName);
    }

    public boolean isInternalRequest() {
        return internalRequest;
    }

    public boolean isNeedGzip() {
        return mIsNeedGzip;
    }

    public void removeHeader(String name) {
        if (TextUtils.isEmpty(name)) {
            return;
        }

        // Removal goes through the key-set iterator so entries can be dropped during iteration,
        // and every key equal to the name ignoring case is removed.
        Set<String> names = mHeader.keySet();
        Iterator<String> it = names.iterator();
        while (it.hasNext()) {
            String key = it.next();
            if (key != null && name.equalsIgnoreCase(key)) {
                it.remove();
            }
        }
    }


    public void setAddress(HostAddress address) {
        this.address = address;
    }

    public void setCacheStragegy(CacheStrategy cacheStragegy) {
        mCacheStragegy = cacheStragegy;
    }

    public void setEnableGzip(boolean enable) {
        mIsNeedGzip = enable;
    }

    public void setFollowRedirects(boolean followRedirects) {
        this.followRedirects = followRedirects;
    }

    public void setInternalRequest(boolean internalRequest) {
        this.internalRequest = internalRequest;
    }

    public void setIp(String ip) {
        // An empty URL leaves the request untouched apart from the warning.
        if (TextUtils.isEmpty(mUrl)) {
            LogUtility.warn("network", "skip setIp because mUrl is null");

            return;
        }

        // HttpUrl.get throws IllegalArgumentException when the URL cannot be parsed.
        HttpUrl httpUrl = HttpUrl.get(mUrl);
        String host = httpUrl.host(); //从url中提取host

        if (Util.verifyAsIpAddress(host)) {
            mUrl = mUrl.replace(host, ip);
        } else {
            // A named host keeps the URL unchanged and records the host-to-IP pair for a direct
            // connection.
            setAddress(new HostAddress(host, ip));
        }
    }

    public void setMethod(int method) {
        this.mMethod = method;
    }

    public void setProtocols(List<HttpProtocolVersion> protocols) {
        this.requetProtocols = protocols;
    }

    public void setRequestBody(NetRequestBody body) {
        mRequestBody = body;
    }

    public void setRetryHandler(RetryStrategy retryHandler) {
        mRetryHandler = retryHandler;
    }

    public void setTag(String tag) {
        mTag = tag;
    }

    /**
     * Changes only the current URL; the original URL and static tag are unaffected.
     */
    public void setUrl(String url) {
        mUrl = url;
    }

    public void setVersion(int code, String name) {
        mVersionCode = code;
        mVersionName = name;
    }
}
