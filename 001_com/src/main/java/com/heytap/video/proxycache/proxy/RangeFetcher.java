package com.heytap.video.proxycache.proxy;

import com.heytap.video.proxycache.source.ProxySource;
import com.heytap.video.proxycache.source.BufferReader;

/**
 * Keeps the upstream source fetching from the offset the player reads next.
 */
public class RangeFetcher {
    private final ProxySource upstream;
    private final BufferReader reader;
    private final ProxyUtils videoSpec;
    private volatile long fetchOffset;

    public RangeFetcher(ProxySource upstream, BufferReader reader, ProxyUtils videoSpec) {
        this.upstream = upstream;
        this.reader = reader;
        this.videoSpec = videoSpec;
    }

    public void fetchFrom(long offset) {
        fetchOffset = offset;
        if (!upstream.isOpen()) {
            upstream.seekTo(offset);
        }
    }

    public long getFetchOffset() {
        return fetchOffset;
    }
}
