package com.heytap.video.proxycache.source;

import okio.Buffer;

/**
 * Reads cached data on behalf of a ProxySource.
 */
public interface BufferReader {

    /**
     * Read data to cache from proxySource
     *
     * @param sink buffer to write the data
     * @param sourcePosition the offset of the data source
     * @param readLength the max data copy length
     *
     * @return the cached length
     */
    long read(Buffer sink, long sourcePosition, long readLength);
}
