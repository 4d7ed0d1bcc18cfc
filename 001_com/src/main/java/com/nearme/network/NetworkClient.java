/*
 * Builds and runs network requests over one Engine, and also serves as that engine's CacheManager.
 * Construction wires global helpers, the engine, and the IP-cache and HTTP-DNS interceptors. The
 * three caches are either passed in directly or created lazily from a CacheFactory the first time
 * getCache asks for them. Each request is stamped with the app version and a retry strategy, then
 * run through a fresh CacheRequestExecutor, which reads cache type 1 from this client.
 */
package com.nearme.network;

import android.content.Context;

import com.nearme.common.util.AppUtil;
import com.nearme.network.cache.Cache2;
import com.nearme.network.cache.CacheManager;
import com.nearme.network.config.RemoteConfigManager;
import com.nearme.network.engine.Engine;
import com.nearme.network.engine.EngineFactory;
import com.nearme.network.exception.BaseDALException;
import com.nearme.network.gateway.GatewayCommandManager;
import com.nearme.network.httpdns.HttpDnsHostnameVerifier;
import com.nearme.network.httpdns.HttpDnsInterceptor;
import com.nearme.network.httpdns.HttpDnsManager;
import com.nearme.network.internal.BaseRequest;
import com.nearme.network.internal.NetRequestBody;
import com.nearme.network.internal.Request;
import com.nearme.network.internal.RequestInterceptor;
import com.nearme.network.ipcache.IpCacheInterceptor;
import com.nearme.network.ipcache.IpCacheStrategy;
import com.nearme.network.manager.NetStatusManager;
import com.nearme.network.request.GetRequest;
import com.nearme.network.request.IRequest;
import com.nearme.network.request.PostRequest;
import com.nearme.network.util.NetAppUtil;

import response.NetResponse;
import response.NetResponse2;
import response.RetryStrategy;
import network.request.ObjectRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;

/**
 * 客户端,提供网络请求等
 */
public class NetworkClient implements CacheManager {
    private final Context context;

	/**
	 * Created once in the constructor with this client as its cache provider, and shared by every
	 * request and configuration call.
	 */
	private final Engine engine;

	private Cache2 netCache;

    private Cache2 offlineCache;

    private Cache2 certificateCache;

    /**
     * Used only by setInterceptor; the constructor registers a separate HttpDnsInterceptor
     * instance on the engine.
     */
    private HttpDnsInterceptor httpDnsInterceptor;

    private CacheFactory cacheFactory;

    /**
     * Used when caches are not passed in; a factory method that returns null is called again on
     * the next lookup of that cache.
     */
    public interface CacheFactory {

        Cache2 createCertificateCache();

        Cache2 createNetCache();

        Cache2 createOfflineCache();

    }

    public NetworkClient(Context context, CacheFactory cache) throws Exception {
        this(context, cache, null, null, null);
    }

    public NetworkClient(Context context, Cache2 netCache, Cache2 offlineCache, Cache2 certificateCache) throws Exception {
        this(context, null, netCache, offlineCache, certificateCache);
    }


    /**
     * The public constructors set exactly one cache source: either a factory with null caches, or
     * explicit caches with no factory.
     */
    private NetworkClient(Context context, CacheFactory cache, Cache2 netCache, Cache2 offlineCache, Cache2 certificateCache)
            throws Exception {

        if(context == null){
            throw new Exception("context cannot be null");
        }

        this.context = context;
        NetAppUtil.setContext(context);
        NetStatusManager.getInstance(context).requestSsidRefresh();
        // The cache fields are assigned only after the engine is created, so any getCache call
        // made from inside createCacheEngine would find them null.
        engine = EngineFactory.getInstance().createCacheEngine(this);
        engine.addInterceptor(new IpCacheStrategy());

        this.netCache = netCache;
        this.offlineCache = offlineCache;
        this.certificateCache = certificateCache;
        this.cacheFactory = cache;

        httpDnsInterceptor = new HttpDnsInterceptor();

        engine.setHostnameVerifier(new HttpDnsHostnameVerifier());
        engine.addRequestInterceptor(new HttpDnsInterceptor());
        RemoteConfigManager.init(this);
        HttpDnsManager.getInstance().setNetworkEngine(this);
        GatewayCommandManager.getInstance().initGatewayCommand();
    }


    /**
     * Double-checked creation under the client's lock; with no factory the field keeps the value
     * given to the constructor, possibly null.
     */
    private Cache2 getCertificateCache() {
        if (certificateCache == null) {
            synchronized (this) {
                if (certificateCache == null) {
                    if (cacheFactory != null) {
                        certificateCache = cacheFactory.createCertificateCache();
                    }
                }
            }
        }
        return certificateCache;
    }

    private Cache2 getNetCache() {
        if (netCache == null) {
            synchronized (this) {
                if (netCache == null) {
                    if (cacheFactory != null) {
                        netCache = cacheFactory.createNetCache();
                    }
                }
            }
        }
        return netCache;
    }

    private Cache2 getOfflineCache() {
        if (offlineCache == null) {
            synchronized (this) {
                if (offlineCache == null) {
                    if (cacheFactory != null) {
                        offlineCache = cacheFactory.createOfflineCache();
                    }
                }
            }
        }
        return offlineCache;
    }

    @Override
    public Cache2 getCache(int cacheType) {
        switch (cacheType) {
            case 2:
                return getCertificateCache();
            case 0:
                return getNetCache();
            case 1:
                return getOfflineCache();
            default:
                break;
        }
        return null;
    }

    public <T> NetResponse<T> executeCompound(BaseRequest<T> request) throws BaseDALException {
        return executeCompound(request, new DefaultRetryHandler());
    }

    public <T> NetResponse<T> executeCompound(BaseRequest<T> request, RetryStrategy retryStrategy)
            throws BaseDALException {
        request.setVersion(AppUtil.getAppVersionCode(context), AppUtil.getAppVersionName(context));

        // A new executor is built per call, so its lazily fetched cache handle is not shared
        // between requests.
        RequestExecutor<BaseRequest<T>, T> executor = new CacheRequestExecutor<T>(engine, this);

        // Applies the given retry handler, which is the default one unless a caller supplied
        // its own. The same happens in executeSync.
        request.setRetryHandler(retryStrategy);

        return executor.getCompoundData(request);
    }

    /**
     * The url argument only becomes the request tag (see buildRequest); the address itself comes
     * from dataRequest.
     */
    public <T> NetResponse<T> compoundRequestWithRetry(String url, IRequest dataRequest,
                                          RetryStrategy retryStrategy, HashMap<String, String> headers) throws BaseDALException {
        ObjectRequest<T> request = this.buildRequest(url, dataRequest, headers);
        return executeCompound(request, retryStrategy);
    }

    public <T> NetResponse<T> compoundRequest(String url, IRequest dataRequest,
                                 HashMap<String, String> headers) throws BaseDALException {
       return executeCompound(this.<T>buildRequest(url, dataRequest, headers));
    }

    public void shutdown() {
        engine.exit();
    }

    public List<String> dnsLookup(String hostname) throws UnknownHostException{
        return engine.dnsLookup(hostname);
    }

    public NetResponse2 execute(Request request) throws BaseDALException{
        return engine.execute(request);
    }


    /**
     * A PostRequest becomes method 1 using its getUrl, gzip flag and optional body. Any other
     * IRequest is cast to GetRequest, so a different implementation throws ClassCastException. GET
     * requests take their URL from generateRequestBody and are the only ones given a cache
     * strategy.
     */
    public final <T> ObjectRequest<T> buildRequest(String url, IRequest dataRequest, HashMap<String, String> headers) {
        ObjectRequest<T> objectRequest;
        if (dataRequest instanceof PostRequest) {
            objectRequest = new ObjectRequest<T>(1, dataRequest.getUrl());
            PostRequest postRequest = (PostRequest) dataRequest;
            objectRequest.setEnableGzip(postRequest.gzip());
            NetRequestBody postBody;
            if ((postBody = postRequest.getRequestBody()) != null) {
                objectRequest.setRequestBody(postBody);
            }
        } else {
            GetRequest getRequest = (GetRequest) dataRequest;
            objectRequest = new ObjectRequest<T>(0,
                    getRequest.generateRequestBody());
            objectRequest.setCacheStragegy(getRequest.cacheStrategy());
        }

        objectRequest.setClazz((Class<T>) dataRequest.getResultDtoClass());

        if(headers != null){
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                String value = entry.getValue();
                try {
                    // Header values are URL-encoded, e.g. "a b" becomes "a+b"; if encoding fails,
                    // the raw value is sent.
                    value = URLEncoder.encode(entry.getValue(),"UTF-8") ;
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                objectRequest.addHeader(entry.getKey(),value);
            }
        }
        if (url != null) {
            objectRequest.setTag(url);
        }

        return objectRequest;
    }

    public final Context getContext() {
        return context;
    }

    public final Engine getEngine() {
        return engine;
    }

    /**
     * Same pipeline as executeCompound, but returns only the parsed value.
     */
    public <T> T executeSync(BaseRequest<T> request) throws BaseDALException {
        return executeSync(request, new DefaultRetryHandler());
    }

    private <T> T executeSync(BaseRequest<T> request, RetryStrategy retryStrategy) throws BaseDALException {
        request.setVersion(AppUtil.getAppVersionCode(context), AppUtil.getAppVersionName(context));

        RequestExecutor<BaseRequest<T>, T> executor = new CacheRequestExecutor<T>(engine, this);

        request.setRetryHandler(retryStrategy);

        return executor.getData(request);
    }

    public <T> T requestWithRetry(String url, IRequest dataRequest,
                                                               RetryStrategy retryStrategy, HashMap<String, String> headers)
            throws BaseDALException {
        ObjectRequest<T> request = this.buildRequest(url, dataRequest, headers);
        return executeSync(request, retryStrategy);
    }

    public <T> T request(String url, IRequest dataRequest,
                                                HashMap<String, String> headers) throws BaseDALException {
        return executeSync(this.<T>buildRequest(url, dataRequest, headers));
    }

    public void setHostnameVerifier(HostnameVerifier hostnameVerifier) {
        engine.setHostnameVerifier(hostnameVerifier);
    }

    /**
     * Each call wraps the given interceptor, together with the stored HttpDnsInterceptor, in a new
     * IpCacheInterceptor.
     */
    public void setInterceptor(RequestInterceptor interceptor) {
        engine.addRequestInterceptor(new IpCacheInterceptor(interceptor, httpDnsInterceptor));
    }
}
