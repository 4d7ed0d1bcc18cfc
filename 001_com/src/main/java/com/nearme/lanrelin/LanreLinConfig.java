package com.nearme.lanrelin;

import com.nearme.lanrelin.util.CacheStorage;

public class LanreLinConfig {

    private long cacheExpireTime;
    private String userAgent;
    private Object powerUsageLoader;
    private CacheStorage cacheStorage;
    private boolean cacheEnabled;
    private boolean debug;
    private boolean deviceIdEnabled;

    public long getDefaultCacheDuration() {
        return cacheExpireTime;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public CacheStorage getCacheStorage() {
        return cacheStorage;
    }

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public boolean isDeviceIdEnabled() {
        return deviceIdEnabled;
    }

    public static class Builder {

        private final LanreLinConfig config = new LanreLinConfig();

        public Builder setCacheExpireTime(long time) {
            config.cacheExpireTime = time;
            return this;
        }

        public Builder setUserAgent(String userAgent) {
            config.userAgent = userAgent;
            return this;
        }

        public Builder setPowerUsageLoader(Object loader) {
            config.powerUsageLoader = loader;
            return this;
        }

        public Builder setCacheStorage(CacheStorage storage) {
            config.cacheStorage = storage;
            return this;
        }

        public Builder setCacheEnabled(boolean enabled) {
            config.cacheEnabled = enabled;
            return this;
        }

        public LanreLinConfig build() {
            return config;
        }
    }
}
