/*
 * Holds the fixed parameters of one download: the source info, the priority DownloadFuture starts
 * from, the byte offset to begin at, and the length wanted, where DownloadFuture treats a length
 * of 0 or less as unbounded.
 */
package com.heytap.video.proxycache.source.multithread;

import com.heytap.video.proxycache.source.RealRequestInfo;

public class DownloadRequest {

    public final RealRequestInfo source;

    public final long length;

    public final int priority;

    public final long startOffset;

    public DownloadRequest(RealRequestInfo info, int priority, long startOffset, long length) {
        this.source = info;
        this.startOffset = startOffset;
        this.length = length;
        this.priority = priority;
    }

    public String getUrl() {
        return this.source != null ? this.source.getSourceUrl() : null;
    }

    @Override
    public String toString() {
        return "DownloadRequest{mUrl=" + (this.source != null ? this.source.getSourceUrl() : "") + ", mStartOffset=" + this.startOffset + ", mLength=" + this.length + ", mPriority=" + this.priority + '}';
    }
}
