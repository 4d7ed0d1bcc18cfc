/*
 * Builds a new SegmentFileStorageCache for each key, and every cache shares one lazily created
 * CacheSegmentProvider.
 */
package com.heytap.video.proxycache.storage;

import android.text.TextUtils;

import com.heytap.video.proxycache.ProxyConfig;

public class SegmentFileStorageFactory implements CacheFactory {

  private final String cachePath;
  private final long maxCacheSize;

  private CacheSegmentProvider storage;

  public SegmentFileStorageFactory(String cachePath, long maxCacheSize) {
    if (TextUtils.isEmpty(cachePath)) {
      throw new IllegalStateException("cache path can not be null");
    }

    this.cachePath = cachePath;
    this.maxCacheSize = maxCacheSize;
  }

  /**
   * Synchronized so that concurrent create() calls get a single provider, built with an
   * LruCacheRecycler capped at maxCacheSize and cleaned up once when first made.
   */
  private synchronized CacheSegmentProvider getOrCreateStorage() {
    if (storage == null) {
      storage = new CacheSegmentProvider(cachePath, new LruCacheRecycler(maxCacheSize));
      storage.cleanUpFiles();
    }

    return storage;
  }

  @Override
  public ProxyCache create(String key, ProxyConfig config) {
    // key becomes the file path, the built proxy URL becomes cacheInfo.url, and the request object
    // serves as the KeyRegistry.
    return new SegmentFileStorageCache(key, config.buildProxyUrl(key),
        config.createRequest(key), getOrCreateStorage());
  }
}
