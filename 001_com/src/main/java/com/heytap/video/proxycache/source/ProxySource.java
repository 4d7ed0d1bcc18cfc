package com.heytap.video.proxycache.source;

import annotation.Nullable;

import com.heytap.video.proxycache.proxy.ProxyUtils;

import okio.Buffer;

/**
 * Data source behind the proxy cache. Offsets are byte positions in the source; read methods
 * return the number of bytes written to the sink.
 */
public interface ProxySource {

    @Nullable
    RealRequestInfo getRequestInfo();

    boolean isReadable(long offset);

    void close();

    void open();

    void resume();

    /**
     * Moves the source to offset and sets the range, length, priority and expiry that later reads
     * use.
     */
    void seek(long offset, long start, long end, long length, long priority, long expireTime);

    /**
     * Seek to the given offset, read from that offset
     *
     * @param offset the given offset
     */
    void seekTo(long offset);

    /**
     * Get the total length of data, for media cache, it's the length of media
     *
     * @return total length
     */
    long getLength();

    /**
     * Set data reader, to read data from cache
     * @param reader cache reader
     */
    void setReader(BufferReader reader);

    boolean isOpen();

    boolean isSupportPartial();

    void setListener(ProxyUtils listener);

    /**
     * Priority applies to the data around sourcePosition in the source.
     */
    void setPriority(int priority, long sourcePosition);

    void setSupportPartial(boolean support);

    /**
     * Read data from the data source and write the result to the given buffer
     *
     * @param sink Write the result to
     * @param offset the start position in the given source offset
     * @param length the max data copy length
     * @return downloaded length
     */
    long read(Buffer sink, long offset, long length);

    /**
     * Read data from the data source and write the result to the given buffer
     *
     * @param sink Write the result to
     * @param offset the start position of the sink
     * @param position the offset of the requested data source
     * @param length the max data copy length
     *
     * @return downloaded length
     */
    long readRange(Buffer sink, long offset, long position, long length);

}
