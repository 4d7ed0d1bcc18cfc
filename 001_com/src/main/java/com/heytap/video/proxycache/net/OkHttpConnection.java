/*
 * Opens ranged HTTP GET requests through an OkHttp call factory and wraps each response so callers
 * can read its status, headers, body source and length. openConnection resets the per-request
 * state, lets RedirectResolver replace the url, registers this object with a weakly held
 * ConnectionRegistry under that url, then runs the call synchronously. During the call, the
 * CallEventListener callbacks write elapsedRealtime stamps into a list of ConnectionTiming entries
 * keyed by url. When the response wrapper is built, that list is turned into JSON and added as an
 * extra header. Closing the wrapper closes the body and unregisters the url.
 */
package com.heytap.video.proxycache.net;

import annotation.Nullable;

import android.os.SystemClock;
import android.text.TextUtils;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.Handshake;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.BufferedSource;

import com.heytap.video.proxycache.util.ProxyLog;

/**
 * Holds mutable per-request state (currentUrl, timings, connectionId) without synchronization, and
 * each openConnection overwrites it, so an instance only tracks its latest request.
 */
public class OkHttpConnection implements HttpConnector, CallEventListener {
    static final String TAG = "HttpConnection";

    /**
     * Held weakly, so the registry can be garbage collected; after that, register and unregister
     * quietly do nothing.
     */
    private final WeakReference<ConnectionManager.ConnectionRegistry> listenerRef;
    private final Call.Factory client;
    /**
     * Url this instance is registered under, or null when it is not registered; unregisterListener
     * uses it as the key and clears it afterwards.
     */
    private String currentUrl;
    /**
     * Cleared at the start of each openConnection, so it only holds entries for urls reported by
     * callbacks since then.
     */
    private ArrayList<ConnectionTiming> timings = new ArrayList<>();
    /**
     * Shared by every instance; each openConnection takes the next value, giving ids 1, 2, 3 and
     * so on across all connections.
     */
    private static AtomicInteger connectionCounter = new AtomicInteger(0);
    /**
     * Stays 0 until the first openConnection and is only used to prefix log lines.
     */
    private int connectionId = 0;

    public OkHttpConnection(Call.Factory client, ConnectionManager.ConnectionRegistry listener) {
        this.client = client;
        this.listenerRef = new WeakReference<>(listener);
    }

    public OkHttpConnection(OkHttpClient client, ConnectionManager.ConnectionRegistry listener) {
        this.client = client;
        this.listenerRef = new WeakReference<>(listener);
    }

    /**
     * Linear scan with an exact, case-sensitive string match; returns the first match or null.
     * ensureTiming keeps at most one entry per url, so the first match is the only one.
     */
    private ConnectionTiming findTiming(String url) {
        for (ConnectionTiming timing : timings) {
            if (timing.getUrl().compareTo(url) == 0) {
                return timing;
            }
        }
        return null;
    }

    /**
     * Builds the JSON array by hand, with one object per entry in list order. Each duration is 0
     * when either of its stamps was never set. If no ip was recorded, append(null) writes the text
     * null inside quotes, giving "ip":"null".
     */
    private String timingsToJson() {
        StringBuilder b = new StringBuilder();
        b.append("[");
        for (int i = 0; i < timings.size(); i++) {
            ConnectionTiming timing = timings.get(i);
            b.append("{");
            b.append("\"url\":");
            b.append("\"");
            b.append(timing.getUrl());
            b.append("\"");
            b.append(",");
            b.append("\"ip\":");
            b.append("\"");
            b.append(timing.getIp());
            b.append("\"");
            b.append(",");
            b.append("\"dnsTimeMs\":");
            b.append(timing.getDnsTime());
            b.append(",");
            b.append("\"connectTimeMs\":");
            b.append(timing.getConnectTime());
            b.append(",");
            b.append("\"secureConnectTimeMs\":");
            b.append(timing.getSecureConnectTime());
            b.append(",");

            b.append("\"responseHeaderTimeMs\":");
            b.append(timing.getResponseHeaderTime());
            b.append(",");
            b.append("\"responseBodyTimeMs\":");
            b.append(timing.getResponseBodyTime());
            b.append("");

            b.append("}");
            // The comma goes only between objects, and an empty list gives "[]".
            if (i < (timings.size() - 1)) {
                b.append(",");
            }
        }
        b.append("]");
        return b.toString();
    }

    /**
     * Writes one "name:value" line per header value, so a header with two values gives two lines;
     * names whose value list is null are skipped.
     */
    private void logHeaders(Map<String, List<String>> headers) {
        if (headers == null) {
            return;
        }
        final StringBuilder sb = new StringBuilder();
        sb.append("\n");
        for (Map.Entry<String, List<String>> headerEntry : headers.entrySet()) {
            List<String> values = headerEntry.getValue();
            if (values == null) {
                continue;
            }
            for (String v : values) {
                sb.append(headerEntry.getKey());
                sb.append(":");
                sb.append(v);
                sb.append("\n");
            }
        }
        ProxyLog.debug("DownloadFuture", "headers=%s", sb.toString());
    }

    /**
     * If the registry has been collected, the method returns before currentUrl is set, so a later
     * unregisterListener also does nothing.
     */
    private void registerListener(String currentUrl) {
        ConnectionManager.ConnectionRegistry connectionRegistry = listenerRef.get();
        if (connectionRegistry == null) {
            return;
        }
        ProxyLog.debug(TAG ,connectionId + " registerConnectionListener",currentUrl);
        this.currentUrl = currentUrl;
        connectionRegistry.register(currentUrl, this);
    }

    /**
     * Needs both a live registry and a recorded url. Clearing currentUrl afterwards makes a second
     * call, such as close after a new openConnection already unregistered, a no-op.
     */
    private void unregisterListener() {
        ConnectionManager.ConnectionRegistry connectionControl = listenerRef.get();
        if (connectionControl == null || currentUrl == null) {
            return;
        }
        ProxyLog.debug(TAG, connectionId + " unregisterConnectionListener", currentUrl);
        connectionControl.unregister(currentUrl);
        currentUrl = null;
    }

    /**
     * Only callStart, dnsStart, connectStart and connectionAcquired create entries; the other
     * callbacks update an entry only if one of these created it first.
     */
    private void ensureTiming(String url) {
        if (findTiming(url) == null) {
            ConnectionTiming newTiming = new ConnectionTiming(url);
            timings.add(newTiming);
        }
    }
    @Override
    public void dnsEnd(String url, Call call, String domainName, List<InetAddress> ips) {
        ConnectionTiming timing = findTiming(url);
        if (timing != null) {
            long ts = SystemClock.elapsedRealtime();
            timing.setDnsEndTime(ts);
            if (!ips.isEmpty()) {
                timing.setIp(ips.get(0).getHostAddress());
            }
            ProxyLog.debug(TAG, connectionId + " dnsEnd", "[%d] ms - %s", timing.getDnsTime(), url);
        }
    }

    @Override
    public void dnsStart(String url, Call call, String domainName) {
        ProxyLog.debug(TAG, connectionId + " dnsStart", "%s", url);
        ensureTiming(url);
        ConnectionTiming timing = findTiming(url);
        if (timing != null) {
            long ts = SystemClock.elapsedRealtime();
            timing.setDnsStartTime(ts);
        }
    }

    @Override
    public void connectEnd(String url, Call call, InetSocketAddress inetSocketAddress, Proxy proxy,@Nullable Protocol protocol) {
        // Without a connectStart stamp for this url, getConnectTime reports 0 even though the end
        // stamp is stored.
        ConnectionTiming timing = findTiming(url);
        if (timing != null) {
            long ts = SystemClock.elapsedRealtime();
            timing.setConnectEndTime(ts);
            ProxyLog.debug(TAG, connectionId + " connectEnd", "[%d] ms - %s", timing.getConnectTime(), url);
        }
    }

    @Override
    public void callStart(String url, Call call) {
        ProxyLog.debug(TAG, connectionId + " callStart", "%s", url);
        ensureTiming(url);
    }

    @Override
    public void requestHeadersStart(String url, Call call) {
        ProxyLog.debug(TAG, connectionId + " requestHeadersStart", "%s", url);
    }

    @Override
    public void responseHeadersStart(String url, Call call) {
        // Only records a stamp if an entry already exists for this url; the duration is read in
        // responseHeadersEnd.
        ProxyLog.debug(TAG, connectionId + " responseHeadersStart", "%s", url);
        ConnectionTiming timing = findTiming(url);
        if (timing != null) {
            long ts = SystemClock.elapsedRealtime();
            timing.setResponseHeadersStartTime(ts);
        }
    }

    @Override
    public void secureConnectEnd(String url, Call call,@Nullable Handshake handshake) {
        // Stamped only for TLS connections; for plain HTTP no secure events arrive and the secure
        // duration stays 0.
        ConnectionTiming timing = findTiming(url);
        if (timing != null) {
            long ts = SystemClock.elapsedRealtime();
            timing.setSecureConnectEndTime(ts);
            ProxyLog.debug(TAG, connectionId + " secureConnectEnd", "[%d] ms - %s", timing.getSecureConnectTime(), url);
        }
    }

    @Override
    public void connectionReleased(String url, Call call, Connection connection) {
        ProxyLog.debug(TAG, connectionId + " connectionReleased", "%s", url);
    }

    @Override
    public void responseBodyEnd(String url, Call call, long byteCount) {
        ConnectionTiming timing = findTiming(url);
        if (timing != null) {
            long ts = SystemClock.elapsedRealtime();
            timing.setResponseBodyEndTime(ts);
            ProxyLog.debug(TAG, connectionId + " responseBodyEnd", "[%d] ms - %s", timing.getResponseBodyTime(), url);
        }
    }

    @Override
    public void requestBodyEnd(String url, Call call, long byteCount) {
        ProxyLog.debug(TAG, connectionId + " requestBodyEnd", "%s", url);
    }

    @Override
    public void callFailed(String url, Call call, IOException ioe) {
        ProxyLog.debug(TAG, connectionId + " callFailed", "%s", url);
    }

    @Override
    public void requestHeadersEnd(String url, Call call, Request request) {
        ProxyLog.debug(TAG, connectionId + " requestHeadersEnd", "%s", url);
    }

    @Override
    public void secureConnectStart(String url, Call call) {
        ProxyLog.debug(TAG, connectionId + " secureConnectStart", "%s", url);
        ConnectionTiming timing = findTiming(url);
        if (timing != null) {
            long ts = SystemClock.elapsedRealtime();
            timing.setSecureConnectStartTime(ts);
        }
    }

    @Override
    public HttpConnector.HttpConnection openConnection(String url, long offset, long length) throws IOException {
        // Clearing first means the JSON attached to this response describes only this request's
        // events, not earlier ones.
        timings.clear();

        // Drops the registration left by the previous request on this instance before registering
        // the new url.
        unregisterListener();

        // The id changes before any callback for this request is logged, so the log lines of one
        // request share a prefix.
        connectionId = connectionCounter.addAndGet(1);
        String resolvedUrl = RedirectResolver.getInstance().resolve(url);
        ProxyLog.debug("RedirectInterceptor", "get url : %s ", resolvedUrl);
        // An empty or null result from the resolver keeps the url that was passed in.
        if (!TextUtils.isEmpty(resolvedUrl)) {
            url = resolvedUrl;
        }
        // Registers under the final url, the same string the request is built from, before the
        // call is executed.
        registerListener(url);

        ProxyLog.debug("RedirectInterceptor", "Request real url : %s " ,url);
        // FORCE_NETWORK makes OkHttp skip its response cache and always go to the network.
        Request.Builder builder = new Request.Builder().url(url).cacheControl(CacheControl.FORCE_NETWORK);
        // A negative offset sends no Range header. A length of 0 or more (but below
        // Long.MAX_VALUE) gives a closed range: offset 100 and length 50 give "bytes=100-149". A
        // negative length or Long.MAX_VALUE gives an open range such as "bytes=100-".
        if (offset >= 0) {
            if (length >= 0 && length < Long.MAX_VALUE) {
                builder.addHeader("Range", "bytes=" + offset + "-" + (offset + length - 1));
            } else {
                builder.addHeader("Range", "bytes=" + offset + "-");
            }
        }
        Request request = builder.build();
        logHeaders(request.headers().toMultimap());
        // Blocks until the response headers arrive. If execute throws, the IOException propagates
        // and the url stays registered until the next openConnection or unregister.
        Response response = client.newCall(request).execute();

        // The wrapper keeps only a weak reference back to this object and reads the timings
        // collected so far when it is built.
        return new OkHttpResponse(response, this);
    }

    @Override
    public void requestBodyStart(String url, Call call) {
        ProxyLog.debug(TAG, connectionId + " requestBodyStart", "%s", url);
    }

    @Override
    public void responseHeadersEnd(String url, Call call, Response response) {
        // Logs the header phase as the end stamp minus the responseHeadersStart stamp, or 0 if
        // that start stamp is missing.
        ConnectionTiming timing = findTiming(url);
        if (timing != null) {
            long ts = SystemClock.elapsedRealtime();
            timing.setResponseHeadersEndTime(ts);
            ProxyLog.debug(TAG, connectionId + " responseHeadersEnd", "[%d] ms - %s", timing.getResponseHeaderTime(), url);
        }
    }

    @Override
    public void callEnd(String url, Call call) {
        ProxyLog.debug(TAG, connectionId + " callEnd", "%s", url);
    }

    @Override
    public void connectStart(String url, Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        ProxyLog.debug(TAG, connectionId + " connectStart", "%s", url);
        // Creates the entry if needed, because a connect can be the first event seen for a url.
        ensureTiming(url);
        ConnectionTiming timing = findTiming(url);
        if (timing != null) {
            long ts = SystemClock.elapsedRealtime();
            timing.setConnectStartTime(ts);
        }
    }

    @Override
    public void responseBodyStart(String url, Call call) {
        ProxyLog.debug(TAG, connectionId + " responseBodyStart", "%s", url);
        ConnectionTiming timing = findTiming(url);
        if (timing != null) {
            long ts = SystemClock.elapsedRealtime();
            timing.setResponseBodyStartTime(ts);
        }
    }

    @Override
    public void connectFailed(String url, Call call, InetSocketAddress inetSocketAddress, Proxy proxy,@Nullable Protocol protocol, IOException ioe) {
        ProxyLog.debug(TAG, connectionId + " connectFailed", "%s", url);
    }

    @Override
    public void connectionAcquired(String url, Call call, Connection connection) {
        ProxyLog.debug(TAG, connectionId + " connectionAcquired", "%s", url);
        // Fills the ip from the connection's route only when dnsEnd did not already set it, for
        // example when no DNS event was seen for this url.
        ensureTiming(url);
        ConnectionTiming timing = findTiming(url);
        if (timing != null && timing.getIp() == null) {
            String ip = connection.route().socketAddress().getAddress().getHostAddress();
            timing.setIp(ip);
        }
    }

    /**
     * Snapshot of one response. The range support flag, total length and header map are computed
     * once in the constructor; status, source and length read the live OkHttp response.
     */
    private static class OkHttpResponse implements HttpConnector.HttpConnection {
        private final boolean acceptsRanges;
        private final long totalLength;
        /**
         * The response headers plus one extra key, "http-connections", whose single value is the
         * timing JSON.
         */
        private Map<String, List<String>> headers = new HashMap<>();
        private final Response response;
        private final WeakReference<OkHttpConnection> connectionRef;

        private final static Pattern CONTENT_RANGE_PATTERN = Pattern.compile("(\\d*)\\s*-\\s*(\\d*)/(\\d*)");

        @Nullable
        private final ResponseBody body;

        public OkHttpResponse(Response response, OkHttpConnection connection) {
            this.response = response;
            this.body = response.body();
            // For status 300 and above the body is closed right away, so callers of such responses
            // get only the status and headers.
            if (response.code() >= HttpURLConnection.HTTP_MULT_CHOICE && this.body != null) {
                this.body.close();
            }
            // The body field must be set before these two calls, because both read getLength,
            // which uses the body.
            acceptsRanges = computeRangeSupport();
            totalLength = parseTotalLength();
            this.connectionRef = new WeakReference<>(connection);
            headers.putAll(response.headers().toMultimap());
            {
                ArrayList<String> values = new ArrayList<>();
                String timingsJson = connection.timingsToJson();
                ProxyLog.infoFormat(TAG, connection.connectionId + " http-connections: \n%s", timingsJson);
                values.add(timingsJson);
                headers.put("http-connections", values);
            }
        }

        /**
         * Checks in order: a chunked transfer gives false; an unknown or zero length
         * (contentLength 0 or -1) gives false; status 206 gives true; otherwise the result is true
         * only when Accept-Ranges is exactly "bytes".
         */
        private boolean computeRangeSupport() {
            String transferEncoding = response.header("Transfer-Encoding");
            if (TextUtils.equals(transferEncoding, "chunked")) {
                return false;
            }
            if (getLength() <= 0) {
                return false;
            }
            if (response.code() == 206) {
                return true;
            }
            String acceptRange = response.header("accept-ranges");
            return TextUtils.equals(acceptRange, "bytes");
        }

        /**
         * Uses the total from a "bytes" Content-Range when it parses. An absent or non-bytes
         * header, no regex match, an empty total such as "*", or a number that does not parse all
         * fall back to getLength. Example: "bytes 0-1023/5000" returns 5000 even though the body
         * length is 1024.
         */
        private long parseTotalLength() {
            String contentRange = response.header("content-range");
            if (TextUtils.isEmpty(contentRange) || !contentRange.startsWith("bytes")) {
                return getLength();
            } else {
                Matcher matcher = CONTENT_RANGE_PATTERN.matcher(contentRange);
                if (matcher.find()) {
                    String contentLengthString = matcher.group(3);
                    if (!TextUtils.isEmpty(contentLengthString)) {
                        try {
                            return Long.parseLong(contentLengthString);
                        } catch (NumberFormatException e) {
                            ProxyLog.debugFormatWithThrowable("OkHttp3Response", e, "parse content-range error");
                        }
                    }
                }
                return getLength();
            }
        }

        @Override
        public Map<String, List<String>> getHeaders() {
            return this.headers;
        }

        @Override
        public BufferedSource getSource() {
            return body == null ? null : body.source();
        }

        @Override
        public int getStatusCode() {
            return response.code();
        }

        /**
         * Closes the body first and then unregisters only if the owning connection is still
         * reachable and still has a url registered.
         */
        @Override
        public void close() {
            if (body != null) {
                body.close();
            }
            OkHttpConnection connection = connectionRef.get();
            if (connection != null && connection.currentUrl != null) {
                connection.unregisterListener();
            }
        }

        @Override
        public boolean isKeepAlive() {
            return acceptsRanges;
        }

        @Override
        public boolean isConnected() {
            // True only for a 2xx status with a non-null body; responses with status 300 and above
            // therefore never count as connected.
            return response.isSuccessful() && body != null;
        }

        @Override
        public long getIdleMillis() {
            return totalLength;
        }

        @Override
        public String getProtocol() {
            // Gives the final request url, after any redirects OkHttp followed, and only when
            // isConnected is true; otherwise it returns null.
            return isConnected() ? response.request().url().toString() : null;
        }

        @Override
        public long getLength() {
            return body == null ? 0 : body.contentLength();
        }

        @Override
        public String getHost() {
            // Returns the body's content type as text, or an empty string when there is no body or
            // no content type.
            if (body == null) {
                return "";
            } else {
                MediaType contentType = body.contentType();
                return contentType != null ? contentType.toString() : "";
            }
        }

        @Override
        public String getHeader(String key) {
            // Exact-key lookup in the copied map that returns only the first value; an absent key
            // or an empty list gives null.
            List<String> values = headers.get(key);
            return values == null || values.isEmpty() ? null : values.get(0);
        }
    }

    /**
     * The type Connection timing.
     */
    private static class ConnectionTiming {
        /**
         * The Dns start time.
         */
        private long dnsStartTime = 0;
        /**
         * The Dns end time.
         */
        private long dnsEndTime = 0;
        /**
         * The Connect start time.
         */
        private long connectStartTime = 0;
        /**
         * The Connect end time.
         */
        private long connectEndTime = 0;
        /**
         * The Secure connect start time.
         */
        private long secureConnectStartTime = 0;
        /**
         * The Secure connect end time.
         */
        private long secureConnectEndTime = 0;
        /**
         * The Response headers start time.
         */
        private long responseHeadersStartTime = 0;
        /**
         * The Response headers end time.
         */
        private long responseHeadersEndTime = 0;
        /**
         * The Response body start time.
         */
        private long responseBodyStartTime = 0;
        /**
         * The Response body end time.
         */
        private long responseBodyEndTime = 0;

        /**
         * The Url.
         */
        private final String url;
        /**
         * The Ip.
         */
        private String ip;

        /**
         * Instantiates a new Connection timing.
         *
         * @param url the url
         */
        public ConnectionTiming(String url) {
            this.url = url;
        }

        /**
         * Gets dns time.
         *
         * @return the dns time
         */
        public long getDnsTime() {
            // Both stamps must be positive, otherwise the result is 0; with a start of 1000 and an
            // end of 1042 the result is 42. A missing end stamp therefore reads as 0, not as a
            // negative value.
            return (dnsStartTime > 0 && dnsEndTime > 0) ? (dnsEndTime - dnsStartTime) : 0;
        }

        /**
         * Gets connect time.
         *
         * @return the connect time
         */
        public long getConnectTime() {
            return (connectStartTime > 0 && connectEndTime > 0) ? (connectEndTime - connectStartTime) : 0;
        }

        /**
         * Gets secure connect time.
         *
         * @return the secure connect time
         */
        public long getSecureConnectTime() {
            return (secureConnectStartTime > 0 && secureConnectEndTime > 0) ? (secureConnectEndTime - secureConnectStartTime) : 0;
        }

        /**
         * Gets response header time.
         *
         * @return the response header time
         */
        public long getResponseHeaderTime() {
            return (responseHeadersStartTime > 0 && responseHeadersEndTime > 0) ? (responseHeadersEndTime - responseHeadersStartTime) : 0;
        }

        /**
         * Gets response body time.
         *
         * @return the response body time
         */
        public long getResponseBodyTime() {
            // The body stamps are set by responseBodyStart and responseBodyEnd; if either is
            // missing when the JSON is built, the body time reads 0.
            return (responseBodyStartTime > 0 && responseBodyEndTime > 0) ? (responseBodyEndTime - responseBodyStartTime) : 0;
        }

        /**
         * Gets url.
         *
         * @return the url
         */
        public String getUrl() {
            return url;
        }

        /**
         * Sets dns start time.
         *
         * @param dnsStartTime the dns start time
         */
        public void setDnsStartTime(long dnsStartTime) {
            this.dnsStartTime = dnsStartTime;
        }

        /**
         * Sets dns end time.
         *
         * @param dnsEndTime the dns end time
         */
        public void setDnsEndTime(long dnsEndTime) {
            this.dnsEndTime = dnsEndTime;
        }

        /**
         * Sets connect start time.
         *
         * @param connectStartTime the connect start time
         */
        public void setConnectStartTime(long connectStartTime) {
            this.connectStartTime = connectStartTime;
        }

        /**
         * Sets connect end time.
         *
         * @param connectEndTime the connect end time
         */
        public void setConnectEndTime(long connectEndTime) {
            this.connectEndTime = connectEndTime;
        }

        /**
         * Sets secure connect start time.
         *
         * @param secureConnectStartTime the secure connect start time
         */
        public void setSecureConnectStartTime(long secureConnectStartTime) {
            this.secureConnectStartTime = secureConnectStartTime;
        }

        /**
         * Sets secure connect end time.
         *
         * @param secureConnectEndTime the secure connect end time
         */
        public void setSecureConnectEndTime(long secureConnectEndTime) {
            this.secureConnectEndTime = secureConnectEndTime;
        }

        /**
         * Sets response headers start time.
         *
         * @param responseHeadersStartTime the response headers start time
         */
        public void setResponseHeadersStartTime(long responseHeadersStartTime) {
            this.responseHeadersStartTime = responseHeadersStartTime;
        }

        /**
         * Sets response headers end time.
         *
         * @param responseHeadersEndTime the response headers end time
         */
        public void setResponseHeadersEndTime(long responseHeadersEndTime) {
            this.responseHeadersEndTime = responseHeadersEndTime;
        }

        /**
         * Sets response body start time.
         *
         * @param responseBodyStartTime the response body start time
         */
        public void setResponseBodyStartTime(long responseBodyStartTime) {
            this.responseBodyStartTime = responseBodyStartTime;
        }

        /**
         * Sets response body end time.
         *
         * @param responseBodyEndTime the response body end time
         */
        public void setResponseBodyEndTime(long responseBodyEndTime) {
            this.responseBodyEndTime = responseBodyEndTime;
        }

        /**
         * Gets ip.
         *
         * @return the ip
         */
        public String getIp() {
            return ip;
        }

        /**
         * Sets ip.
         *
         * @param ip the ip
         */
        public void setIp(String ip) {
            // dnsEnd overwrites this on each lookup, while connectionAcquired sets it only when it
            // is still null.
            this.ip = ip;
        }
    }
}
