/*
 * Sends Request objects over one lazily built OkHttpClient and turns each response into a
 * NetResponse2. execute converts the request with buildRequest, runs it, follows 301/302 redirects
 * itself, and hands other failures to the request's retry handler, looping until a response comes
 * back or an exception escapes. initClient builds the shared client once under a lock and sets its
 * timeouts, DNS, event listener, a per-call connect-timeout interceptor, and its TLS socket
 * factory and trust manager from runtime flags. Interceptors and the hostname verifier are read
 * only at that point, so register them before the first execute or dnsLookup call. Monitor items
 * are gathered on each attempt and reported when the loop ends in a response or an exception.
 */
package com.nearme.network.engine.impl;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.nearme.common.util.AppUtil;
import com.nearme.common.util.NetworkUtil;
import com.nearme.network.cache.Cache2;
import com.nearme.network.cache.CacheManager;
import com.nearme.network.dns.DnsResolver;
import com.nearme.network.engine.Engine;
import com.nearme.network.exception.BaseDALException;
import com.nearme.network.exception.CustomCodeException;
import com.nearme.network.exception.InternalErrorException;
import com.nearme.network.exception.PreconditionFailedException;
import com.nearme.network.exception.RequestUrlException;
import com.nearme.network.gateway.GatewayCommandManager;
import com.nearme.network.httpdns.HttpDnsCache;
import com.nearme.network.internal.NetRequestBody;
import com.nearme.network.internal.Request;
import com.nearme.network.internal.RequestInterceptor;
import com.nearme.network.monitor.DeepsleepMonitor;
import com.nearme.network.monitor.NetErrorCode;
import com.nearme.network.monitor.NetEventMonitor;
import com.nearme.network.monitor.NetMonitor;
import com.nearme.network.monitor.NetMonitorItem;
import com.nearme.network.monitor.NetStateMonitor;
import com.nearme.network.util.LogUtility;
import com.nearme.network.util.NetAppUtil;
import com.nearme.network.util.UuidUtil;
import com.nearme.platform.cache.util.LogHelper;

import java.io.IOException;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.net.UnknownHostException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSessionContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import netcore.GzipRequestBody;
import response.NetResponse2;

import okhttp3.Call;
import okhttp3.ConnectionSpec;
import okhttp3.EventListener;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.TlsVersion;
import okhttp3.internal.Util;

import org.conscrypt.ClientSessionContext;
import org.conscrypt.Conscrypt;
import org.conscrypt.FileClientSessionCache;
import org.conscrypt.OpenSSLContextImpl;
import org.conscrypt.SSLClientSessionCache;

/**
 * Engine that adapts Request to OkHttp; one instance owns one client, created on first use and
 * reused for every later call.
 */
public class OkHttpEngine implements Engine {
    private static final String TAG = "OkHttpEngine";
    private static final String CONNECT_TIMEOUT_KEY = "connectTimeout";
    /**
     * Only read while initClient builds the client, where its cache 2 is handed to the trust
     * manager; null leaves that cache null.
     */
    protected CacheManager cacheManager;
    /**
     * Stays null until initClient runs; dnsLookup and execute both call initClient before touching
     * it.
     */
    private OkHttpClient client;
    /**
     * Holds one interceptor only; addRequestInterceptor replaces any earlier one, and each call
     * site checks accept before using it.
     */
    private RequestInterceptor requestInterceptor;
    /**
     * initClient adds these to the client as network interceptors once; entries added after the
     * client is built are never applied.
     */
    final List<Interceptor> networkInterceptors = new ArrayList();
    public final int maxRetries = 5;
    /**
     * Same object as the client's event listener; execute uses it to look up the address a failed
     * call reached and passes it to OkHttpBridge.toNetResponse.
     */
    private NetEventMonitor netEventListener;
    /**
     * Installed on the client only when the httpsCheck flag is true at init time.
     */
    private HostnameVerifier hostnameVerifier;

    /**
     * If the request has a retry handler, returning normally means another attempt; the handler
     * may also throw. Without a handler the exception is thrown at once and execute stops.
     */
    private void handleRetry(Request request, BaseDALException baseDALException) throws BaseDALException {
        if (request.getRetryHandler() != null) {
            request.getRetryHandler().retry(request, baseDALException);
        } else {
            throw baseDALException;
        }
    }

    /**
     * Rebuilds the OkHttp request from scratch on every attempt, so header, URL or extras changes
     * made between attempts (redirect URL, dropped host header) take effect. It also attaches a
     * Map tag and an optional protocol List tag that the client's interceptor and later code read
     * back.
     */
    private okhttp3.Request.Builder buildRequest(Request request) throws IOException {
        okhttp3.Request.Builder builderTag = new okhttp3.Request.Builder().url(request.getUrl());
        Request.HostAddress address = request.getAddress();
        String host = HttpUrl.get(request.getUrl()).host();
        // host comes from the URL, so an IP literal here means the caller wrote the IP straight
        // into the URL; the checks below only log warnings and change nothing.
        boolean isIpHost = Util.verifyAsIpAddress(host);
        boolean hasHostHeader = request.getRequestHeader().get("host") != null;
        if (isIpHost) {
            if (hasHostHeader) {
                LogUtility.debug("network", "warning : direct set ip as host is deprecated, use com.nearme.network.internal.Request.setAddress instead!");
                if (Util.verifyAsIpAddress(request.getRequestHeader().get("host"))) {
                    LogUtility.warn("network", "warning : direct call to ip host with ip host header will encounter error!");
                }
            } else if (request.getUrl().contains("https:")) {
                LogUtility.warn("network", "warning : direct call to ip host with https protocol will encounter error!");
            }
        }
        // Pins the call to the address IP only when the address names the URL's own host and the
        // URL does not already use an IP.
        if (address != null && address.hasValidIp() && !isIpHost && TextUtils.equals(host, address.getHost())) {
            // Stock OkHttp pins no address per request: the URL goes to the IP, the Host header keeps the name,
            // and the IP's certificate is checked against that name, as for an HTTP DNS route.
            builderTag.url(HttpUrl.get(request.getUrl()).newBuilder().host(address.getIp()).build());
            HttpDnsCache.addRouteCandidate(address.getIp(), address.getHost());
            // A caller-set host header is kept as is; the header loop below copies it onto the
            // request.
            if (!hasHostHeader) {
                builderTag.header("Host", address.getHost());
            }
        } else if (request.getRequestHeader() != null && hasHostHeader && isIpHost) {
            // the host header of the loop below names the domain
        }
        builderTag.tag(request.getTag());
        // The same map object is also the Map tag, so execute can add entries (retry count,
        // monitor items) after build() and the interceptor reads CONNECT_TIMEOUT_KEY from it.
        Map<String, Object> okExtras = new HashMap<>();
        builderTag.tag(Map.class, okExtras);
        // Entries with an empty key or value are skipped because addHeader rejects them.
        for (Map.Entry<String, String> entry : request.getRequestHeader().entrySet()) {
            if (!TextUtils.isEmpty(entry.getKey()) && !TextUtils.isEmpty(entry.getValue())) {
                builderTag.addHeader(entry.getKey(), entry.getValue());
            }
        }
        // Request extras are copied into the tag map beside the timeout, so they reach OkHttp
        // interceptors; empty keys are dropped, null values are kept.
        Map<String, String> extras = request.getExtras();
        if (extras != null && extras.size() > 0) {
            for (Map.Entry<String, String> extra : extras.entrySet()) {
                if (!TextUtils.isEmpty(extra.getKey())) {
                    okExtras.put(extra.getKey(), extra.getValue());
                }
            }
        }
        NetRequestBody requestBody = request.getRequestBody();
        // Only a request with a body is compressed: the Content-Encoding header is added and the
        // body is wrapped, and the wrapped body is what POST or PUT sends.
        if (request.getRequestBody() != null && request.isNeedGzip()) {
            builderTag.addHeader("Content-Encoding", "gzip");
            requestBody = new GzipRequestBody(request.getRequestBody());
        }
        // Method codes map to verbs: 0 GET, 4 HEAD, 1 POST, 2 PUT. execute rejects any other code
        // first through isSupportedMethod.
        if (request.getMethod() == 0) {
            builderTag.get();
        } else if (request.getMethod() == 4) {
            builderTag.head();
        } else if (request.getMethod() == 1) {
            builderTag.post(OkHttpBridge.toRequestBody(requestBody));
        } else if (request.getMethod() == 2) {
            builderTag.put(OkHttpBridge.toRequestBody(requestBody));
        }
        // Per-request connect timeout in milliseconds, taken from getTimeout and applied by the
        // interceptor added in initClient.
        okExtras.put(CONNECT_TIMEOUT_KEY, getTimeout(request));
        // Each protocol name is looked up through Protocol.get, which throws IOException for an
        // unknown name, so execute's catch block handles a bad protocol like any failed attempt.
        if (request.getProtocols() != null && !request.getProtocols().isEmpty()) {
            ArrayList arrayList = new ArrayList();
            Iterator<Request.HttpProtocolVersion> it = request.getProtocols().iterator();
            while (it.hasNext()) {
                arrayList.add(Protocol.get(it.next().toString()));
            }
            builderTag.tag(List.class, arrayList); // stock OkHttp sets protocols per client only
        }
        return builderTag;
    }

    /**
     * Reads the first four bytes as dotted decimal; masking with 255 turns signed bytes into 0 to
     * 255, so byte -64 prints as 192.
     */
    private static String formatIp(byte[] bytes) {
        return (bytes[0] & 255) + "." + (bytes[1] & 255) + "." + (bytes[2] & 255) + "." + (bytes[3] & 255);
    }

    /**
     * Runs on every response, redirects included, before the status code is checked, so gateway
     * commands and client IP updates also come from 301/302 replies.
     */
    private void recordResponse(Response response) {
        NetMonitor.refreshClientIp(response);
        GatewayCommandManager.getInstance().handleGatewayCommand(response);
        reportGateway(response);
    }

    private void reportGateway(Response response) {
        GatewayCommandManager.getInstance().cacheResponseIdc(response);
    }

    /**
     * Double-checked under the instance lock so concurrent first calls build only one client.
     * request is used only for logging and may be null, as dnsLookup passes.
     */
    private void initClient(Request request) {
        if (this.client == null) {
            synchronized (this) {
                if (this.client == null) {
                    boolean usePublicDns = NetAppUtil.isMonitorStarted();
                    boolean conscryptAvailable = Conscrypt.isAvailable();
                    boolean useConscrypt = NetAppUtil.isMonitorEnabled();
                    boolean carrierFlag = NetAppUtil.getCarrierFlag();
                    boolean httpsCheck = NetAppUtil.isMonitorWifi();
                    LogUtility.warn("network", "net engine init : cto:30#wto:30#rto:30#rof:true#followRedirects:false#usePublicDns:" + usePublicDns + "#crptavl:" + conscryptAvailable + "#usecrp:" + useConscrypt + "#distls13:" + carrierFlag + "#httpsCheck:" + httpsCheck);
                    long startTime = SystemClock.elapsedRealtime();
                    LogUtility.debug("network", "Init OkHttpClient: " + (request == null ? "" : request.getUrl()));
                    NetworkUtil.addNetWorkStateChangedListener(NetStateMonitor.getInstance());
                    DeepsleepMonitor.getInstance().startMonitoring();
                    // Connect, write and read timeouts are 30 seconds client-wide; the interceptor
                    // below can replace the connect timeout per call.
                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    builder.connectTimeout(30L, TimeUnit.SECONDS);
                    builder.writeTimeout(30L, TimeUnit.SECONDS);
                    builder.readTimeout(30L, TimeUnit.SECONDS);
                    builder.retryOnConnectionFailure(true);
                    builder.followRedirects(false);
                    // Without this flag the builder keeps OkHttp's default DNS, which dnsLookup
                    // then uses as well.
                    if (usePublicDns) {
                        builder.dns(new DnsResolver());
                    }
                    NetEventMonitor netEventMonitor = new NetEventMonitor();
                    this.netEventListener = netEventMonitor;
                    builder.eventListener(netEventMonitor);
                    // Applies the CONNECT_TIMEOUT_KEY value from the request's Map tag as the
                    // call's connect timeout in milliseconds. A request with no Map tag, or a
                    // non-Integer value, proceeds with the client's 30-second default.
                    builder.addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            Object timeout = chain.request().tag(Map.class) == null ? null : chain.request().tag(Map.class).get(CONNECT_TIMEOUT_KEY);
                            return (timeout instanceof Integer ? chain.withConnectTimeout((Integer) timeout, TimeUnit.MILLISECONDS) : chain).proceed(chain.request());
                        }
                    });
                    try {
                        // Any failure from here to the TLS version setup is printed and swallowed,
                        // and the builder keeps whatever TLS settings were applied before the
                        // failure.
                        X509TrustManager defaultTrustManager = getDefaultTrustManager();
                        CacheManager cacheManager = this.cacheManager;
                        CertTrustManager trustAnchorTrustManager = null;
                        Cache2 cache = cacheManager == null ? null : cacheManager.getCache(2);
                        try {
                            // Only platforms whose trust manager supports anchor lookup by issuer get the extended manager
                            defaultTrustManager.getClass().getDeclaredMethod("findTrustAnchorByIssuerAndSignature", X509Certificate.class);
                            trustAnchorTrustManager = new TrustAnchorTrustManager(defaultTrustManager, cache);
                        } catch (NoSuchMethodException e) {
                            if (NetAppUtil.isMonitorRunning()) {
                                Log.i("network", "init OkHttpClient, no method: findTrustAnchorByIssuerAndSignature");
                            }
                        }
                        // The fallback path: CertTrustManager wraps the same default manager and
                        // cache, and it is what the socket factory and OkHttp's certificate checks
                        // use.
                        if (trustAnchorTrustManager == null) {
                            trustAnchorTrustManager = new CertTrustManager(defaultTrustManager, cache);
                        }
                        // Conscrypt is used only when the enable flag is set and the provider is
                        // present; otherwise the platform TLS context is used. Both are given the
                        // same trust manager.
                        if (useConscrypt && conscryptAvailable) {
                            builder.sslSocketFactory(createConscryptSocketFactory(trustAnchorTrustManager), trustAnchorTrustManager);
                        } else {
                            builder.sslSocketFactory(createTlsSocketFactory(trustAnchorTrustManager), trustAnchorTrustManager);
                        }
                        // When carrierFlag is set, TLS connections negotiate only 1.2, 1.1 or 1.0,
                        // while plain-HTTP connections stay allowed through CLEARTEXT.
                        if (carrierFlag) {
                            builder.connectionSpecs(Util.immutableList(new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS).tlsVersions(TlsVersion.TLS_1_2, TlsVersion.TLS_1_1, TlsVersion.TLS_1_0).build(), ConnectionSpec.CLEARTEXT));
                        }
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                    if (!httpsCheck) {
                        if (AppUtil.isDebuggable(AppUtil.getAppContext())) {
                            try {
                                builder.hostnameVerifier((HostnameVerifier) Class.forName("com.oplus.games.debug.ssl.UnsafeHostnameVerifier").newInstance());
                            } catch (Exception e) {
                                LogHelper.error(TAG, Log.getStackTraceString(e));
                            }
                        }
                    } else {
                        // Takes the verifier from setHostnameVerifier as it stands now; a later
                        // setHostnameVerifier call does not change the built client.
                        builder.hostnameVerifier(this.hostnameVerifier);
                    }
                    // Network interceptors run after connection setup, each in the order it was
                    // added.
                    if (this.networkInterceptors.size() > 0) {
                        Iterator<Interceptor> it = this.networkInterceptors.iterator();
                        while (it.hasNext()) {
                            builder.addNetworkInterceptor(it.next());
                        }
                    }
                    // Publishes the client; after this, the fields read above no longer affect any
                    // call.
                    this.client = builder.build();
                    LogUtility.debug("network", "Init OkHttpClient end, cost: " + (SystemClock.elapsedRealtime() - startTime) + " " + (request == null ? "" : request.getUrl()));
                }
            }
        }
    }

    private void reportMonitor(boolean monitorEnabled, String requestUrl, long requestSeq, long startTimeMillis, boolean success, long costMillis, Throwable error, ArrayList<NetMonitorItem> items, String networkName, String networkExtraInfo, int netStateFlags) {
        if (monitorEnabled) {
            NetMonitor.reportDetail(requestUrl, requestSeq, startTimeMillis, success, costMillis, error, items, networkName, networkExtraInfo, netStateFlags);
        }
    }

    /**
     * Builds a Conscrypt TLS socket factory that checks certificates with the given trust manager
     * and keeps client sessions on disk, so sessions can be resumed after a process restart.
     */
    private static SSLSocketFactory createConscryptSocketFactory(X509TrustManager x509TrustManager) {
        try {
            OpenSSLContextImpl sslContext = (OpenSSLContextImpl) Conscrypt.newPreferredSSLContextSpi();
            sslContext.engineInit(null, new TrustManager[]{x509TrustManager}, null);
            SSLSessionContext sessionContext = sslContext.engineGetClientSessionContext();
            SSLClientSessionCache sessionCache = null;
            try {
                // If the sslcache directory cannot be used, the error is printed and only the
                // in-memory session cache is used.
                sessionCache = FileClientSessionCache.usingDirectory(AppUtil.getAppContext().getDir("sslcache", 0));
            } catch (IOException e) {
                e.printStackTrace();
            }
            if ((sessionContext instanceof ClientSessionContext) && sessionCache != null) {
                ((ClientSessionContext) sessionContext).setPersistentCache(sessionCache);
            }
            // By the SSLSessionContext rules, a size of 0 means no limit on cached sessions, and
            // the timeout is in seconds: 604800 is 7 days.
            sslContext.engineGetClientSessionContext().setSessionCacheSize(0);
            sslContext.engineGetClientSessionContext().setSessionTimeout(604800);
            return sslContext.engineGetSocketFactory();
        } catch (GeneralSecurityException e) {
            throw new AssertionError();
        }
    }

    /**
     * Reads the extTimeout extra as milliseconds. Values above 5000 and up to 30000 are kept;
     * anything else, a missing or unparsable value, or a missing extras map falls back to 30000.
     */
    private int getTimeout(Request request) {
        int connectTimeout = 30000;
        try {
            String extTimeout = request.getExtras().get("extTimeout");
            if (extTimeout != null) {
                connectTimeout = Integer.parseInt(extTimeout);
            }
        } catch (Throwable unused) {
        }
        // Example: "10000" gives 10000, "5000" gives 30000 because the lower bound is exclusive,
        // and "45000" gives 30000.
        return (connectTimeout <= 5000 || connectTimeout > 30000) ? 30000 : connectTimeout;
    }

    /**
     * Compares scheme, host and port; an unparsable URL counts as a different origin, which makes
     * execute drop the host header on redirect.
     */
    private boolean isSameOrigin(String originUrl, String targetUrl) {
        try {
            URL origin = new URL(originUrl);
            URL target = new URL(targetUrl);
            return origin.getHost().equals(target.getHost()) && origin.getPort() == target.getPort() && origin.getProtocol().equals(target.getProtocol());
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Platform counterpart of createConscryptSocketFactory with the same trust manager and session
     * limits but no on-disk session cache.
     */
    private SSLSocketFactory createTlsSocketFactory(X509TrustManager x509TrustManager) {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{x509TrustManager}, null);
            SSLSessionContext clientSessionContext = sslContext.getClientSessionContext();
            if (clientSessionContext != null) {
                clientSessionContext.setSessionCacheSize(0);
                clientSessionContext.setSessionTimeout(604800);
            }
            return sslContext.getSocketFactory();
        } catch (GeneralSecurityException unused) {
            throw new AssertionError();
        }
    }

    /**
     * Asks the default TrustManagerFactory for the system CA trust manager; init with a null
     * KeyStore selects the platform's default trust store.
     */
    private X509TrustManager getDefaultTrustManager() {
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            // Exactly one X509TrustManager is required; any other result throws
            // IllegalStateException, which initClient's catch swallows.
            if (trustManagers.length == 1 && (trustManagers[0] instanceof X509TrustManager)) {
                return (X509TrustManager) trustManagers[0];
            }
            throw new IllegalStateException("Unexpected default trust managers:" + Arrays.toString(trustManagers));
        } catch (GeneralSecurityException unused) {
            throw new AssertionError();
        }
    }

    /**
     * Only for monitorable requests that got as far as build(): the monitor item NetMonitor holds
     * for that request is marked 1 for success or -1 for failure, given an error class, and added
     * to the list for the final report.
     */
    private void updateMonitorData(boolean monitorEnabled, okhttp3.Request request, long requestSeq, boolean success, Exception exception, ArrayList<NetMonitorItem> items) {
        if (monitorEnabled && request != null && items != null) {
            NetMonitorItem monitorItem = NetMonitor.getMonitorItem(request);
            if (monitorItem != null) {
                monitorItem.flag2 = success ? 1 : -1;
                monitorItem.extra = NetErrorCode.classifyError(exception, false);
                items.add(monitorItem);
            } else {
                LogUtility.warnIf("NetMonitor", "updateNetMonitorData fail, item is null, " + requestSeq, false);
            }
        }
    }

    public OkHttpEngine() {
    }

    public OkHttpEngine(CacheManager cacheManager) {
        this.cacheManager = cacheManager;
    }

    /**
     * Appends to networkInterceptors; takes effect only if called before the client is built.
     */
    @Override // com.nearme.network.engine.Engine
    public void addInterceptor(Interceptor interceptor) {
        this.networkInterceptors.add(interceptor);
    }

    /**
     * Replaces the single request interceptor used for preIntercept and afterIntercept in execute.
     */
    @Override // com.nearme.network.engine.Engine
    public void addRequestInterceptor(RequestInterceptor requestInterceptor) {
        this.requestInterceptor = requestInterceptor;
    }

    @Override // com.nearme.network.engine.Engine
    public void exit() {
    }

    /**
     * Resolves with the client's own DNS so the result matches what calls use, and returns dotted
     * IPv4 strings; a null or empty lookup gives an empty list.
     */
    @Override // com.nearme.network.engine.Engine
    public List<String> dnsLookup(String host) throws UnknownHostException {
        initClient(null);
        List<InetAddress> addresses = this.client.dns().lookup(host);
        ArrayList arrayList = new ArrayList();
        if (addresses != null && !addresses.isEmpty()) {
            Iterator<InetAddress> it = addresses.iterator();
            while (it.hasNext()) {
                arrayList.add(formatIp(it.next().getAddress()));
            }
        }
        return arrayList;
    }

    @Override // com.nearme.network.engine.Engine
    public NetResponse2 execute(Request request) throws BaseDALException {
        if (NetAppUtil.isMonitorRunning()) {
            Log.i("network", "OkHttpEngine, execute: " + request.getUrl());
        }
        // Only method codes 0, 1, 2 and 4 are accepted; anything else fails before the client is
        // built or any interceptor runs.
        if (request == null || !isSupportedMethod(request.getMethod())) {
            throw new BaseDALException(new IllegalArgumentException("request cannot be null ! or current protocol is not support"));
        }
        // Client creation must come before preIntercept and the loop, which both reach
        // this.client.
        initClient(request);
        RequestInterceptor requestInterceptor = this.requestInterceptor;
        if (requestInterceptor != null && requestInterceptor.accept(request)) {
            this.requestInterceptor.preIntercept(request);
        }
        long requestSeq = NetMonitor.assignRequestSeq(request);
        long currentTimeMillis = System.currentTimeMillis();
        // Applies only to non-empty URLs that do not start with "http:" in any case. The headers
        // go into the Request's own header map, so they survive redirects and retries; traceId is
        // a UUID, a dash, and the start time in milliseconds.
        if (!TextUtils.isEmpty(request.getUrl()) && !request.getUrl().toLowerCase().startsWith("http:")) {
            request.getRequestHeader().put("traceId", UuidUtil.getUuid() + "-" + currentTimeMillis);
            request.getRequestHeader().put("appid", NetAppUtil.getAppId());
            request.getRequestHeader().put("appversion", NetAppUtil.getChannel());
        }
        // Shared across every attempt of this call, so the final report lists one item for each
        // redirect, success or failed attempt.
        ArrayList<NetMonitorItem> arrayList = new ArrayList<>();
        NetStateMonitor.getInstance().getCurrentState();
        String networkName = NetStateMonitor.getInstance().getNetworkName();
        String networkExtraInfo = NetStateMonitor.getInstance().getNetworkExtraInfo();
        int netStateFlags = NetMonitor.buildNetStateFlags();
        long startTime = SystemClock.elapsedRealtime();
        // last redirect target, empty while no redirect happened
        String retryCount = "";
        int retryIndex = 0;
        boolean isMonitorableRequest = false;
        int redirectTimes = 0;
        String requestUrl = null;
        NetResponse2 netResponse = null;
        // Each pass is one attempt. A redirect continues the loop, a response returns from it, and
        // an exception either throws or, after handleRetry returns, starts the next pass.
        while (true) {
            Call call = null;
            okhttp3.Request requestBuild = null;
            try {
                requestBuild = buildRequest(request).build();
                // retryIndex is 0 on the first pass and afterwards comes from
                // NetMonitor.getRetryCount(requestBuild) + 1, so later passes carry a higher count
                // in this tag.
                requestBuild.tag(Map.class).put("REQUEST_RETRY_COUNT", String.valueOf(retryIndex));
                // The URL to report and the monitorable decision are fixed on the first pass, so
                // the report keys on the original URL even after redirects.
                if (retryIndex <= 0) {
                    requestUrl = NetMonitor.getRequestUrl(requestBuild);
                    isMonitorableRequest = NetMonitor.isMonitorableRequest(requestBuild);
                } else {
                    requestBuild.tag(Map.class).remove("extHttpDnsIp");
                }
                if (NetAppUtil.isMonitorRunning()) {
                    Log.i("network", "OkHttpEngine, headers of : " + request.getUrl() + ":\n" + requestBuild.headers());
                }
                call = this.client.newCall(requestBuild);
                if (isMonitorableRequest) {
                    requestBuild.tag(Map.class).put("netMonitorItems", arrayList);
                }
                // A synchronous call on the caller's thread, so execute blocks until the response
                // or the failure.
                Response responseExecute = call.execute();
                recordResponse(responseExecute);
                // Only 301 and 302 are followed here, and only when the request asks for it; the
                // client itself never follows redirects, so other 3xx codes come back as ordinary
                // responses.
                if (request.followRedirects() && (responseExecute.code() == 301 || responseExecute.code() == 302)) {
                    redirectTimes++;
                    // The counter is raised before the check, so five redirects are followed and
                    // the sixth 301/302 throws.
                    if (redirectTimes > 5) {
                        throw new RequestUrlException(request.getUrl(), new ProtocolException("Too many follow-up requests: " + redirectTimes + "origin url is:" + request.getUrl()));
                    }
                    // A Location starting with "/" is made absolute against the current URL; any
                    // other value, a full URL included, is used as is.
                    String location = responseExecute.header("Location");
                    if (location != null && location.startsWith("/")) {
                        String url = request.getUrl();
                        String path = new URL(url).getPath();
                        if (path.contains(":")) {
                            String[] parts = path.split(":");
                            if (parts != null && parts.length == 2) {
                                path = parts[0];
                            }
                        }
                        location = path.isEmpty() ? new URL(new URL(url), location).toString() : url.replace(path, location);
                    }
                    if (NetAppUtil.isMonitorRunning()) {
                        Log.i("network", "OkHttpEngine, 302 happened, originUrl: " + request.getUrl() + ", redirectUrl: " + location);
                    }
                    if (TextUtils.isEmpty(location)) {
                        throw new RequestUrlException(request.getUrl(), new ProtocolException("redirect url is empty,origin url is:" + request.getUrl()));
                    }
                    // When the target leaves the original scheme, host and port, the caller's host
                    // header is removed so the next attempt does not send the old host name.
                    if (!isSameOrigin(request.getOriginUrl(), location)) {
                        request.removeHeader("host");
                    }
                    request.setUrl(location);
                    retryCount = location;
                    // A redirect also advances retryIndex, so the next pass's REQUEST_RETRY_COUNT
                    // tag shows the follow-up.
                    retryIndex = NetMonitor.getRetryCount(requestBuild) + 1;
                    updateMonitorData(isMonitorableRequest, requestBuild, requestSeq, true, null, arrayList);
                    // The redirect body is closed before the next attempt so its connection can be
                    // released.
                    if (responseExecute.body() != null) {
                        responseExecute.body().close();
                    }
                    continue;
                }
                // The final response goes to OkHttpBridge with the call and event listener;
                // afterIntercept then sees the converted response with a null error.
                netResponse = OkHttpBridge.toNetResponse(responseExecute, call, this.netEventListener);
                RequestInterceptor requestInterceptor4 = this.requestInterceptor;
                if (requestInterceptor4 != null && requestInterceptor4.accept(request)) {
                    this.requestInterceptor.afterIntercept(request, netResponse, null);
                }
                if (NetAppUtil.isMonitorRunning()) {
                    Log.i("network", "OkHttpEngine, execute end, originUrl: " + request.getOriginUrl() + ", url: " + request.getUrl() + ", code: " + netResponse.getCode());
                }
                updateMonitorData(isMonitorableRequest, requestBuild, requestSeq, true, null, arrayList);
                reportMonitor(isMonitorableRequest, requestUrl, requestSeq, currentTimeMillis, true, SystemClock.elapsedRealtime() - startTime, null, arrayList, networkName, networkExtraInfo, netStateFlags);
                return netResponse;
            } catch (Exception e) {
                e.printStackTrace();
                updateMonitorData(isMonitorableRequest, requestBuild, requestSeq, false, e, arrayList);
                // Walks to the innermost cause, since the three exception types checked below may
                // arrive wrapped in the IOException that OkHttp throws.
                Throwable cause = e;
                while (cause.getCause() != null) {
                    cause = cause.getCause();
                }
                if (NetAppUtil.isMonitorRunning()) {
                    Log.i("network", "Exception cause: " + cause);
                }
                // These causes are final: they get the address the call reached, go to
                // afterIntercept and the report, and are thrown without asking the retry handler.
                if (cause instanceof CustomCodeException || cause instanceof InternalErrorException || cause instanceof PreconditionFailedException) {
                    if (call != null) {
                        ((BaseDALException) cause).setTargetIp(this.netEventListener.removeCallAddress(call));
                    }
                    RequestInterceptor requestInterceptor2 = this.requestInterceptor;
                    if (requestInterceptor2 != null && requestInterceptor2.accept(request)) {
                        this.requestInterceptor.afterIntercept(request, netResponse, (BaseDALException) cause);
                    }
                    reportMonitor(isMonitorableRequest, requestUrl, requestSeq, currentTimeMillis, false, SystemClock.elapsedRealtime() - startTime, cause, arrayList, networkName, networkExtraInfo, netStateFlags);
                    throw ((BaseDALException) cause);
                }
                try {
                    // Once a redirect has happened, the error is a RequestUrlException naming the
                    // last redirect target; otherwise a plain BaseDALException wraps the original
                    // exception.
                    BaseDALException baseDALException = TextUtils.isEmpty(retryCount) ? new BaseDALException(e) : new RequestUrlException(retryCount, e);
                    if (call != null) {
                        baseDALException.setTargetIp(this.netEventListener.removeCallAddress(call));
                    }
                    // If the handler returns, the loop runs again with retryIndex advanced; if it
                    // throws, the catch below ends the call.
                    handleRetry(request, baseDALException);
                    retryIndex = NetMonitor.getRetryCount(requestBuild) + 1;
                } catch (Exception e2) {
                    RequestInterceptor requestInterceptor3 = this.requestInterceptor;
                    if (requestInterceptor3 != null && requestInterceptor3.accept(request)) {
                        this.requestInterceptor.afterIntercept(request, netResponse, e2);
                    }
                    reportMonitor(isMonitorableRequest, requestUrl, requestSeq, currentTimeMillis, false, SystemClock.elapsedRealtime() - startTime, e2, arrayList, networkName, networkExtraInfo, netStateFlags);
                    throw e2;
                }
            }
        }
    }

    @Override // com.nearme.network.engine.Engine
    public void setHostnameVerifier(HostnameVerifier hostnameVerifier) {
        this.hostnameVerifier = hostnameVerifier;
    }

    /**
     * Codes 0, 1, 2 and 4 are GET, POST, PUT and HEAD, the only verbs buildRequest can set.
     */
    public boolean isSupportedMethod(int method) {
        return method == 0 || method == 1 || method == 2 || method == 4;
    }
}
