/*
 * Process-wide WebCache backed by a file cache named "Games_WebView" of 20 MB from
 * ImageCacheComponent, created lazily on first use. The two put methods and get each ensure the
 * cache exists before delegating to it.
 */
package com.oplus.games.explore.webview;

import cache.WebCache;

import android.content.Context;

import app.imagecache.ImageCacheComponent;

import com.nearme.cache.Cache;
import com.nearme.common.util.Singleton;

/**
 * webview urls data cache
 */
public class WebViewCache implements WebCache {

    /**
     * create ignores its context argument, so the null passed by getInstance is harmless.
     */
    private static Singleton<WebViewCache, Context> SINGLETON = new Singleton<WebViewCache, Context>() {
        @Override
        protected WebViewCache create(Context context) {
            return new WebViewCache();
        }
    };

    public static WebViewCache getInstance() {
        return SINGLETON.getInstance(null);
    }

    /**
     * The second null check inside the lock keeps two threads from both creating the cache. The
     * size is 20 * 1024 * 1024 = 20,971,520 bytes.
     */
    private void buildCache() {
        if (cache == null) {
            synchronized (this) {
                if (cache == null) {
                    ImageCacheComponent component = new ImageCacheComponent();
                    cache = component.getFileCache("Games_WebView", 20 * 1024 * 1024);
                }
            }
        }
    }

    private Cache cache = null;

    private WebViewCache() {

    }

    @Override
    public <K, V> void put(K url, V data) {
        buildCache();
        cache.put(url, data);
    }

    @Override
    public <K, V> V get(K url) {
        buildCache();
        // Unchecked cast: a stored value of another type fails with ClassCastException where the
        // caller assigns the result.
        return (V) cache.get(url);
    }

    @Override
    public <K> void put(K url, K data, int timeout) {
        buildCache();
        cache.put(url, data, timeout);

    }

    @Override
    public <K> void remove(K url) {

    }
}
