/*
 * Puts a response cache in front of OkHttpEngine's network execution. execute takes cache 0 from
 * the CacheManager the first time it runs. It then lets CacheDecision choose between the cached
 * copy, the network, or neither. After a network call, responses that pass
 * CacheDecision.shouldCache go to cacheResponse. That method stores 200 responses with a body,
 * either for a forced TTL or when the headers give a positive max-age.
 */
package com.nearme.network.engine.impl;

import response.NetResponse2;

import com.nearme.network.cache.Cache2;
import com.nearme.network.cache.CacheDecision;
import com.nearme.network.cache.CacheManager;
import com.nearme.network.cache.CacheStrategy;
import com.nearme.network.exception.BaseDALException;
import com.nearme.network.internal.Request;

public class CacheHttpEngine extends OkHttpEngine {

    private Cache2 cache;

    public CacheHttpEngine(CacheManager cacheManager) {
        // The superclass gets the manager first, so a null manager is rejected only after the
        // super constructor has run.
        super(cacheManager);
        if (cacheManager == null) {
            throw new IllegalArgumentException("initial CacheHttpEngine failed for null cacheManager impl");
        } else {
            this.cacheManager = cacheManager;
        }
    }


    /**
     * Any failure while storing is printed and swallowed, so a cache write can never fail the
     * request it belongs to.
     */
    private void cacheResponse(Request request, NetResponse2 response) {
        if (response == null) {
            return;
        }
        if (CacheStrategy.isCacheable(
            response, request.getCacheControl()) && request.isCacheable()) {
            try {
                byte[] responseBody = response.getBody();
                // Only 200 responses with a non-empty body are stored; 304 and error responses
                // never are.
                if (response.statusCode != 200
                    || responseBody == null || responseBody.length == 0) {
                    return;
                }
                if (request.getCacheControl().isForceCache()) {

                    // Forced caching ignores the response headers and uses the TTL from the
                    // request's cache control.
                    cache.put(request.getCacheKey(request.getOriginUrl()), response,
                        request.getCacheControl().getForceCacheTTL());
                } else {
                    CacheStrategy cacheStrategy = CacheStrategy.parse(response.headers);
                    if (cacheStrategy.maxAgeSeconds() <= 0) {
                        return;
                    }
                    // Example: max-age=60 gives 60000; the check below drops any product that is
                    // not positive.
                    long currentTimeMs = 1000 * cacheStrategy.maxAgeSeconds();

                    if (currentTimeMs <= 0) {
                        return;
                    }
                    // Stored without a TTL argument, unlike the forced case above.
                    cache.put(request.getCacheKey(request.getOriginUrl()), response);
                }

            } catch (Throwable t) {
                t.printStackTrace();
            }
        }

    }

    @Override
    public NetResponse2 execute(Request request) throws BaseDALException {
        // The cache is fetched on the first execute rather than in the constructor. While the
        // manager has no cache 0, every call throws.
        if (cache == null) {
            cache = cacheManager.getCache(0);
            if (cache == null) {
                throw new IllegalArgumentException("CacheHttpEngine execute failed for null cache impl");
            }
        }
        // Requests with method code 1 skip both the cache lookup and storing.
        if (request.getMethod() == 1) {
            return super.execute(request);
        }
        long now = System.currentTimeMillis();
        NetResponse2 cached = (NetResponse2) cache.get(request.getCacheKey(request.getOriginUrl()));
        CacheDecision cacheDecision = new CacheDecision.Builder(now, request, cached).build();
        Request networkRequest = cacheDecision.networkRequest;
        NetResponse2 cacheResponse = cacheDecision.cachedResponse;
        // Neither the network nor the cache may answer, so a local 504 is built; a sent time of -1
        // marks that no request went out.
        if (networkRequest == null && cacheResponse == null) {
            NetResponse2 resp = new NetResponse2();
            resp.statusCode = 504;
            resp.setMessage("Unsatisfiable Request (only-if-cached)");
            resp.setSentRequestAtMillis(-1L);
            resp.setReceivedResponseAtMillis(System.currentTimeMillis());
            return resp;
        }
        // Only a fresh cached copy remains, so it is served without any network call.
        if (networkRequest == null) {
            return cacheResponse;
        }
        NetResponse2 networkResponse = super.execute(request);
        if (cacheResponse != null) {
            // not modified on the server: serve the cached copy
            if (networkResponse.getStatusCode() == 304) {
                return cacheResponse;
            }
        }
        if (cache != null && CacheDecision.shouldCache(networkResponse, networkRequest)) {
            cacheResponse(request, networkResponse);
        }
        return networkResponse;

    }
}
