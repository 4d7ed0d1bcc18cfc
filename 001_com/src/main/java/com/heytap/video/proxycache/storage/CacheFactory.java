package com.heytap.video.proxycache.storage;

import com.heytap.video.proxycache.ProxyConfig;

/**
 * 缓存工厂
 */
public interface CacheFactory {
    /**
     * @param url 原始url
     * @param config config
     */
    ProxyCache create(String url, ProxyConfig config);
}
