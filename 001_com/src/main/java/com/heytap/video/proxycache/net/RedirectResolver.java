package com.heytap.video.proxycache.net;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Remembers the url each played video is fetched from, so connections resolve a video url to
 * the address recorded for it.
 */
public class RedirectResolver {
    private static final RedirectResolver INSTANCE = new RedirectResolver();
    private final ConcurrentHashMap<String, String> redirects = new ConcurrentHashMap<>();

    public static RedirectResolver getInstance() {
        return INSTANCE;
    }

    public void recordUrl(String url) {
        if (url != null) {
            redirects.putIfAbsent(url, url);
        }
    }

    public String resolve(String url) {
        if (url == null) {
            return null;
        }
        String resolved = redirects.get(url);
        return resolved != null ? resolved : url;
    }

    public void clearRedirects() {
        redirects.clear();
    }
}
