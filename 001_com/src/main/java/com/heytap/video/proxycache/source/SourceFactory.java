/*
 * Builds the ProxySource that serves one url with the given config.
 */
package com.heytap.video.proxycache.source;

import com.heytap.video.proxycache.ProxyConfig;

public interface SourceFactory {

    ProxySource createSource(String url, ProxyConfig config);
}
