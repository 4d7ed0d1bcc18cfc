package com.heytap.video.proxycache.net;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The network of the proxy: one okhttp client shared by all connections, whose call events go
 * through one ConnectionManager.
 */
public class HttpNetwork implements ConnectionProvider {
    private final ConnectionManager connectionManager = new ConnectionManager();
    private final OkHttpClient client;

    public HttpNetwork(boolean retryOnConnectionFailure) {
        client = new OkHttpClient.Builder()
                .retryOnConnectionFailure(retryOnConnectionFailure)
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .eventListener(connectionManager)
                .build();
    }

    @Override
    public HttpConnector getConnector() {
        return new OkHttpConnection(client, connectionManager.getRegistry());
    }
}
