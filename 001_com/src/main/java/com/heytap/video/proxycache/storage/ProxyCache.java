/*
 * Contract for a byte-range cache read and written at offsets through okio Buffers, with open and
 * close calls and queries for cached ranges, length and entry details.
 */
package com.heytap.video.proxycache.storage;

import java.io.IOException;

import okio.Buffer;

/**
 * 缓存抽象，使用okio 的IO库拓展
 */
public interface ProxyCache {

    class CacheInfo{
        public String url;
        public String filePath;
        /**
         * Volatile so a type set on one thread is seen by readers on others.
         */
        public volatile MimeType mimeType;
        public long length;
    }

    /**
     * 打开缓存
     */
    void open();

    /**
     *
     * @return 是否可以开启处于当前硬盘的缓存
     */
    boolean enable();

    boolean isOpen();

    /**
     * 读取缓存
     */
    long readFrom(Buffer sink,long offset, long want)throws IOException;

    /**
     * 写入缓存
     *
     * @return 写入成功的长度
     */
    long writeTo(Buffer bufferedSink,long offset,long want)throws IOException;


    void clearCache();


    long[] getRange(long start, long end);

    CacheInfo getCacheInfo();

    boolean isAvailable();

    /**
     * @return 当前缓存的长度
     */
    long getCachedLength();

    /**
     * 关闭缓存
     */
    void close();

}
