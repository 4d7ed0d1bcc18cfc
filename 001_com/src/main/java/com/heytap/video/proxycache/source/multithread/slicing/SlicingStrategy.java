/*
 * Contract for planning download slices: callers set a listener, report the media start and read
 * progress, supply the fast, working and cache ranges, and request slices.
 */
package com.heytap.video.proxycache.source.multithread.slicing;

public interface SlicingStrategy {
    void delineateRange(long queryRangeStart, long queryRangeLength, long orderRangeStart, long orderRangeLength, long cacheRangeStart, long cacheRangeLength);

    SlicingInfo nextSlice(long handle);

    void setListener(SliceListener listener);

    void onStart(long mediaLength, boolean isShuntable);

    void onRead(long slice, long newBytes, long writeOffset, long readOffset);

    void reset();
}
