package com.heytap.video.proxycache.proxy;

/**
 * Generates a cache key for an upstream URL.
 *
 * <p>The default {@link CacheKeyGenerator} produces a MD5-based salted key.
 */
public interface UrlResolver {
    /**
     * The key depends on the URL alone; CacheKeyGenerator returns the same key for repeated calls
     * with one URL.
     */
    String generate(String url);
}
