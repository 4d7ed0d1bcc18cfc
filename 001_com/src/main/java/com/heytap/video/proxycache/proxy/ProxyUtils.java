/*
 * Holds per-URL media metadata: total length, mime type, storage, and head, tail and range sizes
 * derived from the total length. The length and derived sizes are read and written under the
 * object lock, while storage is volatile.
 */
package com.heytap.video.proxycache.proxy;

import com.heytap.video.proxycache.storage.MimeType;

public class ProxyUtils {

    private long totalLength;
    private long headSize;
    private long tailSize;
    private long rangeSize;
    private String mimeType;

    private volatile MimeType storage;

    private final String url;

    private final static float RATIO_HEAD = 0.05f;
    private final static float RATIO_TAIL = 0.02f;
    private final static float RATIO_RANGE = 0.12f;

    public ProxyUtils(String url) {
        this.url = url;
    }

    public synchronized long getRangeSize() {
        return rangeSize;
    }

    public synchronized long getHeadSize() {
        return headSize;
    }

    public String getMimeType() {
        return mimeType;
    }

    public synchronized long getTotalLength() {
        return totalLength;
    }

    public MimeType getStorage() {
        return storage;
    }

    public String getUrl() {
        return url;
    }

    public synchronized long getTailSize() {
        return tailSize;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    /**
     * Recomputes the three sizes together under the lock, so synchronized readers never see them
     * mixed with an older length. Adding 0.5 before the cast rounds to the nearest value; for a
     * length of 1,000,000 the head is 50,000, the tail 20,000 and the range 120,000.
     */
    public synchronized void setTotalLength(long totalLength) {
        this.totalLength = totalLength;
        headSize = (long) ((RATIO_HEAD * totalLength) + 0.5f);
        tailSize = (long) ((RATIO_TAIL * totalLength) + 0.5f);
        rangeSize = (long) ((RATIO_RANGE * totalLength) + 0.5f);
    }

    public void setStorage(MimeType storage) {
        this.storage = storage;
    }
}
