package com.heytap.cdo.component.core;

import com.heytap.cdo.component.utils.ComponentLogger;

/**
 * Settings handed to the router at init.
 */
public class RouterConfig {

    public ComponentLogger logger;

    public boolean enableLog;

    public boolean enableDebug;

    /**
     * When set, a lookup that finds no implementation of an interface returns an empty proxy
     * instead of null.
     */
    public boolean enableDynamicProxy;

    public InstanceCreateListener instanceCreateListener;

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {

        private final RouterConfig config = new RouterConfig();

        public Builder enableLog(boolean enableLog) {
            config.enableLog = enableLog;
            return this;
        }

        public Builder enableDebug(boolean enableDebug) {
            config.enableDebug = enableDebug;
            return this;
        }

        public Builder enableDynamicProxy(boolean enableDynamicProxy) {
            config.enableDynamicProxy = enableDynamicProxy;
            return this;
        }

        public Builder instanceCreateListener(InstanceCreateListener listener) {
            config.instanceCreateListener = listener;
            return this;
        }

        public Builder logger(ComponentLogger logger) {
            config.logger = logger;
            return this;
        }

        public RouterConfig build() {
            return config;
        }
    }
}
