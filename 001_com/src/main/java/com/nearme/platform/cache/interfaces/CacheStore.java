package com.nearme.platform.cache.interfaces;

/**
 * Keyed store of objects; an entry put with a time lives that many seconds.
 */
public interface CacheStore extends SizedCache {

    <K, V> V get(K key);

    <K, V> void put(K key, V value);

    <K, V> void put(K key, V value, int seconds);

    <K> boolean contains(K key);

    <K> void delete(K key);

    <K> void remove(K key);

    void clear();
}
