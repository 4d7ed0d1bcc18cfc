package com.nearme.network.cache;

import response.NetResponse2;

import java.util.Map;

/**
 * Cache directives of a request, or parsed from a response's Cache-Control header.
 */
public class CacheStrategy {

    public static final CacheStrategy STANDERED = new CacheStrategy(false, false, -1, false, 0, false);

    public static final CacheStrategy FORCE_NETWORK = new CacheStrategy(true, false, -1, false, 0, false);

    private final boolean noCache;
    private final boolean noStore;
    private final int maxAgeSeconds;
    private final boolean forceCache;
    private final int forceCacheTTL;
    private final boolean forceUseOfflineCache;

    public CacheStrategy(boolean noCache, boolean noStore, int maxAgeSeconds, boolean forceCache,
                         int forceCacheTTL, boolean forceUseOfflineCache) {
        this.noCache = noCache;
        this.noStore = noStore;
        this.maxAgeSeconds = maxAgeSeconds;
        this.forceCache = forceCache;
        this.forceCacheTTL = forceCacheTTL;
        this.forceUseOfflineCache = forceUseOfflineCache;
    }

    public boolean noCache() {
        return noCache;
    }

    public boolean noStore() {
        return noStore;
    }

    public int maxAgeSeconds() {
        return maxAgeSeconds;
    }

    public boolean isForceCache() {
        return forceCache;
    }

    public int getForceCacheTTL() {
        return forceCacheTTL;
    }

    public boolean isForceUseOfflineCache() {
        return forceUseOfflineCache;
    }

    /**
     * Reads no-cache, no-store and max-age from the Cache-Control header, matched case-insensitively.
     */
    public static CacheStrategy parse(Map<String, String> headers) {
        boolean noCache = false;
        boolean noStore = false;
        int maxAge = -1;
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                if (!"Cache-Control".equalsIgnoreCase(entry.getKey()) || entry.getValue() == null) {
                    continue;
                }
                for (String directive : entry.getValue().split(",")) {
                    String d = directive.trim().toLowerCase();
                    if (d.equals("no-cache")) {
                        noCache = true;
                    } else if (d.equals("no-store")) {
                        noStore = true;
                    } else if (d.startsWith("max-age=")) {
                        try {
                            maxAge = Integer.parseInt(d.substring(8).replace("\"", ""));
                        } catch (NumberFormatException ignored) {
                        }
                    }
                }
            }
        }
        return new CacheStrategy(noCache, noStore, maxAge, false, 0, false);
    }

    /**
     * True when the status may be stored and neither the response nor the request says no-store.
     */
    public static boolean isCacheable(NetResponse2 response, CacheStrategy request) {
        switch (response.getCode()) {
            case 200: case 203: case 204: case 300: case 301: case 308:
            case 404: case 405: case 410: case 414: case 501:
                break;
            default:
                return false;
        }
        return !parse(response.headers).noStore() && (request == null || !request.noStore());
    }
}
