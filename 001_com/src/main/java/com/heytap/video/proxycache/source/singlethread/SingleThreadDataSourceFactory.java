/*
 * Builds a SingleThreadDataSource for a URL from the key registry, executor, connection provider
 * and download listener that ProxyConfig supplies.
 */
package com.heytap.video.proxycache.source.singlethread;

import cache.registry.KeyRegistry;

import com.heytap.video.proxycache.DownloadListener;
import com.heytap.video.proxycache.ProxyConfig;
import com.heytap.video.proxycache.net.ConnectionProvider;
import com.heytap.video.proxycache.source.ProxySource;
import com.heytap.video.proxycache.source.SourceFactory;
import com.heytap.video.proxycache.thread.PriorityExecutor;

public class SingleThreadDataSourceFactory implements SourceFactory {

	@Override
	public ProxySource createSource(String url, ProxyConfig config) {
		// The registry is requested per URL; the executor, network and listener are passed on as
		// the config returns them.
		KeyRegistry cache = config.createRequest(url);
		PriorityExecutor<Long> executor = config.getExecutor();
		ConnectionProvider connectionFactory = config.getNetwork();
		DownloadListener cacheService = config.getListener();
		return new SingleThreadDataSource(url, cache, executor, connectionFactory, cacheService);
	}
}
