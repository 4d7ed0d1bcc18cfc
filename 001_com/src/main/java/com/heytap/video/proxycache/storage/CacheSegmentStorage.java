/*
 * Store of segments: list by key, remove, update, and acquireSegment, which hands the provider a
 * segment to reuse or null.
 */
package com.heytap.video.proxycache.storage;

import annotation.NonNull;

import java.util.List;

/**
 * 缓存分段的存储
 */
public interface CacheSegmentStorage {
    List<CacheSegment> listByKey(String key);

    void remove(@NonNull CacheSegment cacheSegment);

    void update(@NonNull CacheSegment cacheSegment);

    CacheSegment acquireSegment();
}
