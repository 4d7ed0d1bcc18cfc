/*
 * Immutable settings for the HTTP DNS extension: app and device identity, cache, DNS and storage
 * configs, environment, log level and a debug flag. Values are collected on the nested builder
 * through chainable setters and copied into public final fields when build runs. The private
 * constructor makes the builder the only way to create an instance. No setter checks its input, so
 * any field left unset stays null, or false for the debug flag.
 */
package com.heytap.httpdns.webkit.extension.api;

import com.heytap.httpdns.webkit.extension.util.CacheConfig;
import com.heytap.httpdns.webkit.extension.util.DnsConfig;
import com.heytap.httpdns.webkit.extension.util.Environment2;
import com.heytap.httpdns.webkit.extension.util.LogLevel;
import com.heytap.httpdns.webkit.extension.util.StorageConfig;

public class ExtensionConfig {

    public final String appId;
    public final String appVersion;
    public final String deviceId;
    public final CacheConfig cacheConfig;
    public final DnsConfig dnsConfig;
    public final boolean debugEnabled;
    public final Environment2 environment;
    public final StorageConfig storageConfig;
    public final LogLevel logLevel;

    /**
     * Copies each builder field once, so later builder changes do not affect a config already
     * built, although the config objects it refers to are the same instances the builder held.
     */
    private ExtensionConfig(ExtensionConfigBuilder builder) {
        this.appId = builder.appId;
        this.appVersion = builder.appVersion;
        this.deviceId = builder.deviceId;
        this.cacheConfig = builder.cacheConfig;
        this.dnsConfig = builder.dnsConfig;
        this.debugEnabled = builder.debugEnabled;
        this.environment = builder.environment;
        this.storageConfig = builder.storageConfig;
        this.logLevel = builder.logLevel;
    }

    public static class ExtensionConfigBuilder {
        private String appId;
        /**
         * The only field with a non-null default, so a built config has a null app version only if
         * setAppVersion(null) was called.
         */
        private String appVersion = "";
        private String deviceId;
        private CacheConfig cacheConfig;
        private DnsConfig dnsConfig;
        private boolean debugEnabled;
        private Environment2 environment;
        private StorageConfig storageConfig;
        private LogLevel logLevel;

        /**
         * Each call returns a new config from the builder's current values, so one builder can
         * produce several configs.
         */
        public ExtensionConfig build() {
            return new ExtensionConfig(this);
        }

        public ExtensionConfigBuilder setEnvironment(Environment2 environment) {
            this.environment = environment;
            return this;
        }


        public ExtensionConfigBuilder setAppVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }
        public ExtensionConfigBuilder setStorageConfig(StorageConfig storageConfig) {
            this.storageConfig = storageConfig;
            return this;
        }

        public ExtensionConfigBuilder setLogLevel(LogLevel logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        public ExtensionConfigBuilder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public ExtensionConfigBuilder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public ExtensionConfigBuilder setDnsConfig(DnsConfig dnsConfig) {
            this.dnsConfig = dnsConfig;
            return this;
        }

        public ExtensionConfigBuilder setCacheConfig(CacheConfig cacheConfig) {
            this.cacheConfig = cacheConfig;
            return this;
        }

        public ExtensionConfigBuilder setDebugEnabled(boolean debugEnabled) {
            this.debugEnabled = debugEnabled;
            return this;
        }
    }
}
