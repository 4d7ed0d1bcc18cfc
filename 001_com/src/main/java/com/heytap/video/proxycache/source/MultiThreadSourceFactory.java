/*
 * A SourceFactory that makes every proxy source a MultiThreadDataSource, slicing downloads into
 * parts of the configured size.
 */
package com.heytap.video.proxycache.source;

import com.heytap.video.proxycache.ProxyConfig;
import com.heytap.video.proxycache.source.multithread.MultiThreadDataSource;
import com.heytap.video.proxycache.source.multithread.slicing.MediaSlicingStrategy;

public class MultiThreadSourceFactory implements SourceFactory {
    private final int sliceSize;

    public MultiThreadSourceFactory(int sliceSize) {
        this.sliceSize = sliceSize;
    }

    @Override
    public ProxySource createSource(String url, ProxyConfig config) {
        // Everything except the slice size comes from the given config for that url.
        return new MultiThreadDataSource(url, config.getSourceCache(),
                new MediaSlicingStrategy(sliceSize), config.createRequest(url), config.getExecutor(), config.getNetwork(), config.getListener());
    }
}
