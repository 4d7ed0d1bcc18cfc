/*
 * Puts a response cache in front of the engine call inherited from EngineRequestExecutor.
 * executeRequest first decides whether the request may use the cache at all. If it may, it looks
 * up a stored NetResponse2 and sends that entry's x-etag back as x-if-none-match. In offline-only
 * mode it then answers from the cache alone; otherwise it calls the network, stores fresh 200
 * responses, and falls back to the stored entry on any other outcome. The cache handle is fetched
 * lazily and kept in a field for later calls on the same executor.
 */
package com.nearme.network;

import android.text.TextUtils;
import android.util.Log;

import com.nearme.network.cache.Cache2;
import com.nearme.network.cache.CacheManager;
import com.nearme.network.engine.Engine;
import com.nearme.network.exception.BaseDALException;
import com.nearme.network.internal.BaseRequest;
import com.nearme.network.util.NetAppUtil;

import java.net.HttpURLConnection;
import java.util.Map;

import response.NetResponse2;

public class CacheRequestExecutor<T> extends EngineRequestExecutor<T> {

    private CacheManager cacheProvider;
    /**
     * Holds cache type 1, which NetworkClient.getCache maps to its offline cache; it stays null
     * when no provider was given, and then every cache step below does nothing.
     */
    private Cache2 netCache;

    public CacheRequestExecutor(Engine engine, CacheManager cacheProvider) {
        super(engine);
        this.cacheProvider = cacheProvider;
    }

    private boolean shouldUseCache(BaseRequest<?> request) {
        // POST requests (method 1) never use the cache
        if ((request.getMethod() == 1)) {
            return false;
        }

        if (request.getCacheControl() != null) {
            if (request.getCacheControl().noCache() || request.getCacheControl().noStore()) {
                return false;
            }
        }

        return true;
    }

    /**
     * Header names match case-insensitively, and with several matches the last one iterated wins.
     * With no match the result is the empty string, which skips the conditional header.
     */
    private String getEtag(Map<String, String> headers) {
        String etag = "";
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            if (entry.getKey().equalsIgnoreCase("x-etag")) {
                etag = entry.getValue();
            }
        }
        return etag;
    }

    private NetResponse2 getCachedResponse(BaseRequest request) {
        NetResponse2 cacheResponse;
        if (netCache != null && request.isCacheable()) {
            // get network response cached
            if ((cacheResponse = (NetResponse2) netCache.get(request.getCacheKey(request.getOriginUrl()))) != null) {
                // response has been cached
                Map<String, String> headers = cacheResponse.headers;

                // etag support only x-etag
                if (headers != null) {
                    String etag = getEtag(headers);
                    if (!TextUtils.isEmpty(etag)) {
                        // Changes the request before the network call; a server answering 304
                        // gives a non-200 code, so executeRequest then returns this cached entry.
                        request.addHeader("x-if-none-match", etag);
                    }
                }
            }
        } else {
            cacheResponse = null;
        }

        return cacheResponse;
    }

    @Override
    protected NetResponse2 executeRequest(BaseRequest request) throws BaseDALException {
        if(NetAppUtil.isMonitorRunning()){
            Log.i("network", "NetRequireCacheStore, execute: " + request.getOriginUrl());
        }
        if (!shouldUseCache(request)) {
            return super.executeRequest(request);
        }

        if (netCache == null && cacheProvider != null) {
            netCache = cacheProvider.getCache(1);
        }

        NetResponse2 cacheResponse;

        //从本地获取 cacheResponse
        cacheResponse = getCachedResponse(request);

        // Offline-only mode never calls the network: it returns the stored entry, or a synthetic
        // 504 with sent time -1 when there is none.
        if (request.getCacheControl() != null && request.getCacheControl().isForceUseOfflineCache()) {
            //return cacheResponse or return unsatisfied request response
            if (null == cacheResponse) {
                cacheResponse = new NetResponse2();
                cacheResponse.statusCode = HttpURLConnection.HTTP_GATEWAY_TIMEOUT;
                cacheResponse.setMessage("Unsatisfiable Request forceUseOfflineCache");
                cacheResponse.setSentRequestAtMillis(-1L);
                cacheResponse.setReceivedResponseAtMillis(System.currentTimeMillis());
            }
            return cacheResponse;
        }

        BaseDALException ex = null;

        //从网络获取数据
        NetResponse2 networkResponse = null;

        try {
            networkResponse = super.executeRequest(request);
            if (networkResponse != null && networkResponse.getCode() == HttpURLConnection.HTTP_OK) {
                // put the response into this cache
                if (netCache != null && request.isCacheable()) {
                    try {
                        // Only a 200 with a non-empty body is stored, and a failing put is printed
                        // and ignored so it cannot fail the request.
                        if (networkResponse.body != null && networkResponse.body.length > 0) {
                            //放到Cache中
                            netCache.put(request.getCacheKey(request.getOriginUrl()), networkResponse);
                        }
                    }catch (Throwable e){
                        e.printStackTrace();
                    }
                }
                if(NetAppUtil.isMonitorRunning()){
                    Log.i("network", "NetRequireCacheStore, execute end: " + request.getOriginUrl());
                }
                return networkResponse;
            }

        } catch (Exception e) {
            if(NetAppUtil.isMonitorRunning()){
                e.printStackTrace();
            }
            // Other exceptions are wrapped so the declared BaseDALException type holds.
            ex = e instanceof BaseDALException ? (BaseDALException) e : new BaseDALException(e);
        }

        // return network unvalid cache response
        if (null != cacheResponse) {
            return cacheResponse;
        }

        if (null != ex) {
            throw ex;
        }
        // Reached only with no cached entry and no exception, so the non-200 network response goes
        // to the caller to judge.
        return networkResponse;
    }

}
