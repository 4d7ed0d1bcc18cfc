package com.nearme.network.cache;

import com.nearme.network.internal.Request;

import response.NetResponse2;

/**
 * Whether a request goes to the network, is served from its cached response, or both (a
 * revalidation). Both null means it may not use the network and nothing usable is cached.
 */
public class CacheDecision {

    public final Request networkRequest;
    public final NetResponse2 cachedResponse;

    private CacheDecision(Request networkRequest, NetResponse2 cachedResponse) {
        this.networkRequest = networkRequest;
        this.cachedResponse = cachedResponse;
    }

    public static boolean shouldCache(NetResponse2 response, Request request) {
        return response != null && request != null
                && CacheStrategy.isCacheable(response, request.getCacheControl());
    }

    public static class Builder {
        private final long now;
        private final Request request;
        private final NetResponse2 cached;

        public Builder(long now, Request request, NetResponse2 cached) {
            this.now = now;
            this.request = request;
            this.cached = cached;
        }

        public CacheDecision build() {
            CacheStrategy control = request.getCacheControl();
            boolean offlineOnly = control != null && control.isForceUseOfflineCache();
            if (cached == null || (control != null && control.noCache())) {
                return offlineOnly ? new CacheDecision(null, null) : new CacheDecision(request, null);
            }
            if (isFresh(control)) {
                return new CacheDecision(null, cached);
            }
            return offlineOnly ? new CacheDecision(null, null) : new CacheDecision(request, cached);
        }

        // A forced-cache entry lives as long as the cache keeps it; otherwise max-age counts from receipt.
        private boolean isFresh(CacheStrategy control) {
            if (control != null && control.isForceCache()) {
                return true;
            }
            int maxAge = CacheStrategy.parse(cached.headers).maxAgeSeconds();
            return maxAge > 0 && now - cached.getReceivedResponseAtMillis() < maxAge * 1000L;
        }
    }
}
