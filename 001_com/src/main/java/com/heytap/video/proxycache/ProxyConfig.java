package com.heytap.video.proxycache;

import cache.registry.KeyRegistry;
import cache.registry.RegistryProvider;
import com.heytap.video.proxycache.net.ConnectionProvider;
import com.heytap.video.proxycache.proxy.UrlResolver;
import com.heytap.video.proxycache.source.DataTransfer;
import com.heytap.video.proxycache.source.ProxySource;
import com.heytap.video.proxycache.source.SourceFactory;
import com.heytap.video.proxycache.thread.PriorityExecutor;

/**
 * The parts one proxy server shares among its tasks: how sources are made, the network, the
 * download executor, the cache-key resolver, the listener and the per-url registries.
 */
public class ProxyConfig {
    private final SourceFactory sourceFactory;
    private final ConnectionProvider network;
    private final PriorityExecutor<Long> executor;
    private final UrlResolver urlResolver;
    private final RemoteDownloadListener listener;
    private final DataTransfer sourceCache;
    private final RegistryProvider tagProvider;

    private ProxyConfig(Builder builder) {
        this.sourceFactory = builder.sourceFactory;
        this.network = builder.network;
        this.executor = builder.executor;
        this.urlResolver = builder.urlResolver;
        this.listener = builder.listener;
        this.sourceCache = builder.sourceCache;
        this.tagProvider = builder.tagProvider;
    }

    public String getLogTag() {
        return tagProvider.getTag();
    }

    public RemoteDownloadListener getListener() {
        return listener;
    }

    public PriorityExecutor<Long> getExecutor() {
        return executor;
    }

    public ConnectionProvider getNetwork() {
        return network;
    }

    public DataTransfer getSourceCache() {
        return sourceCache;
    }

    public KeyRegistry createRequest(String url) {
        return tagProvider.registryFor(url, urlResolver);
    }

    public ProxySource createSource(String url) {
        return sourceFactory.createSource(url, this);
    }

    public String buildProxyUrl(String url) {
        return urlResolver.generate(url);
    }

    public static class Builder {
        private SourceFactory sourceFactory;
        private ConnectionProvider network;
        private PriorityExecutor<Long> executor;
        private UrlResolver urlResolver;
        private RemoteDownloadListener listener;
        private DataTransfer sourceCache;
        private RegistryProvider tagProvider;

        public Builder setSourceFactory(SourceFactory sourceFactory) {
            this.sourceFactory = sourceFactory;
            return this;
        }

        public Builder setNetwork(ConnectionProvider network) {
            this.network = network;
            return this;
        }

        public Builder setExecutor(PriorityExecutor<Long> executor) {
            this.executor = executor;
            return this;
        }

        public Builder setUrlResolver(UrlResolver urlResolver) {
            this.urlResolver = urlResolver;
            return this;
        }

        public Builder setListener(RemoteDownloadListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setSourceCache(DataTransfer sourceCache) {
            this.sourceCache = sourceCache;
            return this;
        }

        public Builder setTagProvider(RegistryProvider tagProvider) {
            this.tagProvider = tagProvider;
            return this;
        }

        public ProxyConfig build() {
            return new ProxyConfig(this);
        }
    }
}
