package com.heytap.video.proxycache.proxy;

import android.text.TextUtils;

import com.oplus.games.core.utils.Md5Utils;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Default {@link UrlResolver}: produces a short cache key from an MD5
 * of the salted URL and caches the result for repeated lookups.
 */
public class CacheKeyGenerator implements UrlResolver {
    // Salt prepended to the URL before hashing.
    private static final String SALT = "2798BFC51886652FF82A8D115A8DBB7B";
    private final ConcurrentHashMap<String, String> keyCache = new ConcurrentHashMap<>();

    private String computeKey(String url) {
        String digest = Md5Utils.md5(SALT + url);
        // The key is the first 20 characters of the digest; the digest must be at least that long
        // or substring throws.
        return digest.substring(0, 20);
    }

    private String getKey(String url) {
        String key = keyCache.get(url);
        // A missing entry comes back as null and is treated as a cache miss.
        if (!TextUtils.isEmpty(key)) {
            return key;
        }
        String created = computeKey(url);
        // Racing callers may both compute a key, but all of them return the one stored first.
        String existing = keyCache.putIfAbsent(url, created);
        return existing == null ? created : existing;
    }

    @Override
    public String generate(String url) {
        return getKey(url);
    }
}
