package com.heytap.nearx.net;

/**
 * Stand-in for the NearX network SDK's hook (com.heytap.nearx.net.INetworkCallback): asked before
 * a request whether the network may be used.
 */
public interface INetworkCallback {
    boolean isNetworkAvailable();
}
