package com.nearme.platform.cache.interfaces;

import com.nearme.platform.cache.CacheConfig;

import java.security.MessageDigest;
import java.util.concurrent.locks.ReentrantLock;

import util.expiring.TimedBytes;

/**
 * A CacheStore over raw entries: values are coded by the source, keyed by the MD5 of their key,
 * and stored with their expiry time.
 */
public abstract class AbstractCache implements CacheStore {

    protected final CacheSource source;
    private final ReentrantLock lock = new ReentrantLock();
    private long maxSize;

    protected AbstractCache(CacheSource source) {
        this.source = source;
    }

    public void applyConfig(CacheConfig config) {
    }

    public abstract void initialize();

    public abstract void applyMaxSize(long maxSize);

    public abstract float getScaleFactor();

    public abstract void scaleMaxSize(float factor);

    protected abstract TimedBytes readEntry(String key);

    public abstract void writeEntry(String key, TimedBytes timed);

    protected abstract boolean containsKey(String key);

    @Override
    public long getMaxSize() {
        return maxSize;
    }

    @Override
    public void setMaxSize(long maxSize) {
        this.maxSize = maxSize;
        applyMaxSize(maxSize);
    }

    protected void lock() {
        lock.lock();
    }

    protected void unlock() {
        lock.unlock();
    }

    protected void closeStore() {
    }

    protected void reopenStore() {
        initialize();
    }

    protected <K> String toKey(K key) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(key).getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return String.valueOf(String.valueOf(key).hashCode());
        }
    }

    @Override
    public <K, V> V get(K key) {
        String k = toKey(key);
        TimedBytes timed = readEntry(k);
        if (timed == null) {
            return null;
        }
        if (timed.isExpired()) {
            remove(key);
            return null;
        }
        try {
            return (V) source.decode(timed.getData());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public <K, V> void put(K key, V value) {
        put(key, value, 0);
    }

    @Override
    public <K, V> void put(K key, V value, int seconds) {
        if (value == null) {
            remove(key);
            return;
        }
        try {
            TimedBytes timed = new TimedBytes();
            timed.setData(source.encode(value));
            timed.setTtl(seconds > 0 ? System.currentTimeMillis() + seconds * 1000L : 0);
            writeEntry(toKey(key), timed);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
