package com.heytap.nearx.cloudconfig;

import android.content.Context;
import android.util.Log;

import com.heytap.nearx.cloudconfig.api.ConfigParser;
import com.heytap.nearx.cloudconfig.device.ApkBuildInfo;
import com.heytap.nearx.cloudconfig.observable.Observable;
import com.heytap.nearx.net.INetworkCallback;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Pair;
import sdk.common.log.ILogHook;
import sdk.common.log.LogLevel;

/**
 * Stand-in for the NearX cloud config SDK's control (com.heytap.nearx.cloudconfig.CloudConfigCtrl),
 * which no registry serves. A control serves one product's configs to the service interfaces that
 * it creates: each service method answers an observable of the config its parser names. No cloud
 * config server is reached here, so a config holds the default value that its caller hands in
 * until an update is handed to it; a check for updates finds none.
 */
public class CloudConfigCtrl {
    private static final String TAG = "CloudConfigCtrl";

    private final String productId;
    private final ConfigParser parser;
    private final List<Class<?>> services;
    private final List<String> localAssetConfigs;
    private final INetworkCallback networkCallback;
    private final ILogHook logHook;
    private final Map<String, Observable<Object>> configs = new ConcurrentHashMap<>();
    private volatile int version = -1;

    private CloudConfigCtrl(Builder builder) {
        productId = builder.productId;
        parser = builder.parser;
        services = builder.services;
        localAssetConfigs = builder.localAssetConfigs;
        networkCallback = builder.networkCallback;
        logHook = builder.logHook;
    }

    public Pair<String, Integer> productVersion() {
        return new Pair<>(productId, version);
    }

    /** A service interface whose methods answer the configs that the parser names for it. */
    @SuppressWarnings("unchecked")
    public <T> T create(final Class<T> service) {
        if (!services.contains(service)) {
            throw new IllegalArgumentException("service " + service.getName() + " is not registered for " + productId);
        }
        final String configCode = parser.configInfo(service).getFirst();
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.invoke(this, args);
            }
            Object defaultValue = args != null && args.length > 0 ? args[0] : null;
            Observable<Object> observable = configs.get(configCode);
            if (observable == null) {
                observable = new Observable<>(defaultValue);
                configs.put(configCode, observable);
                log("config [" + configCode + "] of " + productId + " serves its default");
            }
            return observable;
        });
    }

    public void notifyProductUpdated(int version) {
        log("product " + productId + " updated to version " + version);
        this.version = version;
    }

    /** Asks for newer configs: there is no server to ask, so none is found. */
    public boolean checkUpdate() {
        boolean available = networkCallback == null || networkCallback.isNetworkAvailable();
        log("checkUpdate of " + productId + ": network " + (available ? "allowed" : "refused") + ", no config server");
        return false;
    }

    public List<String> localAssetConfigs() {
        return localAssetConfigs;
    }

    private void log(String msg) {
        if (logHook == null || !logHook.log(LogLevel.LEVEL_DEBUG, TAG, msg)) {
            Log.d(TAG, msg);
        }
    }

    public static class Builder {
        private String productId = "";
        private ConfigParser parser;
        private final List<Class<?>> services = new ArrayList<>();
        private final List<String> localAssetConfigs = new ArrayList<>();
        private INetworkCallback networkCallback;
        private ILogHook logHook;
        private AreaCode areaCode = AreaCode.CN;
        private Env env = Env.RELEASE;
        private LogLevel logLevel = LogLevel.LEVEL_NONE;
        private ApkBuildInfo buildInfo;

        public Builder areaCode(AreaCode areaCode) {
            this.areaCode = areaCode;
            return this;
        }

        public Builder apiEnv(Env env) {
            this.env = env;
            return this;
        }

        public Builder logLevel(LogLevel logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        public Builder logHook(ILogHook logHook) {
            this.logHook = logHook;
            return this;
        }

        public Builder productId(String productId) {
            this.productId = productId;
            return this;
        }

        public Builder setBuildInfo(ApkBuildInfo buildInfo) {
            this.buildInfo = buildInfo;
            return this;
        }

        public Builder configParser(ConfigParser parser, Class<?>... services) {
            this.parser = parser;
            this.services.addAll(Arrays.asList(services));
            return this;
        }

        public Builder withDefaults() {
            return this;
        }

        public Builder localAssetConfigs(String... paths) {
            localAssetConfigs.addAll(Arrays.asList(paths));
            return this;
        }

        public Builder networkCallback(INetworkCallback networkCallback) {
            this.networkCallback = networkCallback;
            return this;
        }

        public CloudConfigCtrl build(Context context) {
            if (parser == null) {
                throw new IllegalStateException("a config parser is needed");
            }
            return new CloudConfigCtrl(this);
        }
    }
}
