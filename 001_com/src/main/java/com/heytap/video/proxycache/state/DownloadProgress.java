/*
 * Holds the byte counts for one probed download and decides from them whether preloading can stop.
 * LimitedLruCache writes the package-private fields directly.
 */
package com.heytap.video.proxycache.state;

/**
 * 下载进度
 */
public class DownloadProgress {

    private static final long LARGE_GAP = 20000L;

    static final long MIDDLE_SIZE = 349525L;

    private static final long MAX_SIZE = 393216L;
    //已经下载的大小
    long downloadedBytes = 0;
    //粗探测请求的size
    long probeLength = 0;

    /**
     * Example: a probeLength of 360000 (above MIDDLE_SIZE) with 25000 bytes downloaded counts as
     * complete. A probeLength of 300000 returns false whatever has been downloaded.
     */
    public boolean isPreloadComplete() {
        //没有请求到数据，不处理
        if (probeLength == 0) {
            return true;
        }
        if (probeLength >= MAX_SIZE) {
            return true;
        }
        if (probeLength > MIDDLE_SIZE && downloadedBytes > LARGE_GAP) {
            return true;
        }
        return false;
    }
}
