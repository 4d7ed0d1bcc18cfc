package com.ixlalor.gamespace.webview;

import android.content.Context;

import app.imagecache.ImageCacheComponent;
import cache.WebCache;
import com.nearme.cache.Cache;
import com.nearme.common.util.Singleton;

public class WebViewCache implements WebCache {

    private static Singleton <WebViewCache, Context> singleton = new Singleton <WebViewCache, Context>() {
        @Override
        protected WebViewCache create(Context context) {
            return new WebViewCache();
        }
    };

    private Cache cache = null;

    private void ensureCache() {
        if (cache == null) {
            synchronized (this) {
                if (cache == null) {
                    cache = new ImageCacheComponent().getFileCache("Games_WebView", 1024 * 1024 * 20);
                }
            }
        }
    }

    public static WebViewCache getInstance() {
        return singleton.getInstance(null);
    }

    @Override
    public <K, V> V get(K key) {
        ensureCache();
        return cache.get(key);
    }

    @Override
    public <K, V> void put(K key, V val) {
        ensureCache();
        cache.put(key, val);
    }

    @Override
    public <K> void put(K key, K val, int time_interval) {
        ensureCache();
        cache.put(key, val, time_interval);
    }

    @Override
    public <K> void remove(K key) {

    }

    private WebViewCache() {
    }
}
