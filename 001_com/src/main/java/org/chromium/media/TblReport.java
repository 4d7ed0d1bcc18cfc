/*
 * Holds one snapshot of playback statistics that cannot change after construction. The listener
 * fills a TblReportBuilder from the player's report and the bridge, calls build, and passes the
 * result over JNI. Native code then reads each value through the annotated getters. The fields are
 * also public and final, so Java callers can read them directly.
 */
package org.chromium.media;

import org.chromium.base.annotations.CalledByNative;

public final class TblReport {
    /**
     * Comes from the builder, where it defaults to 0 if its setter is not called.
     */
    public final int errorCode;
    public final String mediaUrl;
    /**
     * For this and the following long fields, the builder leaves the value at -1 when its setter
     * is not called.
     */
    public final long mediaDurationMs;
    public final long mediaCurTimeMs;
    public final long mediaLoadTimeMs;
    public final long mediaRealViewTimeMs;
    public final long mediaFirstFrameTimeMs;
    public final long mediaStartPos;
    /**
     * These strings are stored exactly as given and may be null, since the builder has no default
     * for them.
     */
    public final String mediaBufferTimes;
    public final String mediaBufferNets;
    public final String mediaSeekTimes;
    public final String mediaSeekNets;
    /**
     * False unless setMediaIsPause(true) was called on the builder.
     */
    public final boolean mediaIsPause;

    /**
     * Arguments are positional, and many of them share the type long or String, so swapping two of
     * them still compiles. Because of that, build must pass them in exactly this order.
     */
    public TblReport(int errorCode, String mediaUrl, long mediaDurationMs, long mediaCurTimeMs,
            long mediaLoadTimeMs, long mediaRealViewTimeMs, long mediaFirstFrameTimeMs,
            long mediaStartPos, String mediaBufferTimes, String mediaBufferNets,
            String mediaSeekTimes, String mediaSeekNets, boolean mediaIsPause) {
        this.errorCode = errorCode;
        this.mediaUrl = mediaUrl;
        this.mediaDurationMs = mediaDurationMs;
        this.mediaCurTimeMs = mediaCurTimeMs;
        this.mediaLoadTimeMs = mediaLoadTimeMs;
        this.mediaRealViewTimeMs = mediaRealViewTimeMs;
        this.mediaFirstFrameTimeMs = mediaFirstFrameTimeMs;
        this.mediaStartPos = mediaStartPos;
        this.mediaBufferTimes = mediaBufferTimes;
        this.mediaBufferNets = mediaBufferNets;
        this.mediaSeekTimes = mediaSeekTimes;
        this.mediaSeekNets = mediaSeekNets;
        this.mediaIsPause = mediaIsPause;
    }

    @CalledByNative
    public int errorCode() {
        return errorCode;
    }

    @CalledByNative
    public String mediaBufferNets() {
        return mediaBufferNets;
    }

    @CalledByNative
    public String mediaBufferTimes() {
        return mediaBufferTimes;
    }

    @CalledByNative
    public long mediaCurTimeMs() {
        return mediaCurTimeMs;
    }

    @CalledByNative
    public long mediaDurationMs() {
        return mediaDurationMs;
    }

    @CalledByNative
    public long mediaFirstFrameTimeMs() {
        return mediaFirstFrameTimeMs;
    }

    @CalledByNative
    public boolean mediaIsPause() {
        return mediaIsPause;
    }

    @CalledByNative
    public long mediaLoadTimeMs() {
        return mediaLoadTimeMs;
    }

    @CalledByNative
    public long mediaRealViewTimeMs() {
        return mediaRealViewTimeMs;
    }

    @CalledByNative
    public String mediaSeekNets() {
        return mediaSeekNets;
    }

    @CalledByNative
    public String mediaSeekTimes() {
        return mediaSeekTimes;
    }

    @CalledByNative
    public long mediaStartPos() {
        return mediaStartPos;
    }

    @CalledByNative
    public String mediaUrl() {
        return mediaUrl;
    }

    /**
     * Lists every field in declaration order; a null string appears as the word null.
     */
    @Override
    public String toString() {
        return "TblReport{"
                + "errorCode=" + errorCode + ", mediaUrl=" + mediaUrl
                + ", mediaDurationMs=" + mediaDurationMs + ", mediaCurTimeMs=" + mediaCurTimeMs
                + ", mediaLoadTimeMs=" + mediaLoadTimeMs
                + ", mediaRealViewTimeMs=" + mediaRealViewTimeMs
                + ", mediaFirstFrameTimeMs=" + mediaFirstFrameTimeMs
                + ", mediaStartPos=" + mediaStartPos
                + ", mediaBufferTimes=" + mediaBufferTimes
                + ", mediaBufferNets=" + mediaBufferNets + ", mediaSeekTimes=" + mediaSeekTimes
                + ", mediaSeekNets=" + mediaSeekNets + ", mediaIsPause=" + mediaIsPause
                + '}';
    }

    /**
     * Collects values through chained setters, each of which returns this, and build hands them to
     * the constructor. Unset long fields stay -1, the error code stays 0, strings stay null and
     * the pause flag stays false. build reads the current values each time it is called, so a
     * builder can be reused, and later setter calls affect only later reports.
     */
    public static final class TblReportBuilder {
        int errorCode = 0;
        String mediaUrl;
        /**
         * Defaults to -1. For example, a builder given only setMediaDurationMs(5000) yields a
         * report whose duration is 5000 and whose other long fields are all -1.
         */
        long mediaDurationMs = -1;
        long mediaCurTimeMs = -1;
        long mediaLoadTimeMs = -1;
        long mediaRealViewTimeMs = -1;
        long mediaFirstFrameTimeMs = -1;
        long mediaStartPos = -1;
        String mediaBufferTimes;
        String mediaBufferNets;
        String mediaSeekTimes;
        String mediaSeekNets;
        boolean mediaIsPause;

        public TblReportBuilder setErrorCode(int errorCode) {
            this.errorCode = errorCode;
            return this;
        }

        public TblReportBuilder setMediaDurationMs(long mediaDurationMs) {
            this.mediaDurationMs = mediaDurationMs;
            return this;
        }

        public TblReportBuilder setMediaFirstFrameTimeMs(long mediaFirstFrameTimeMs) {
            this.mediaFirstFrameTimeMs = mediaFirstFrameTimeMs;
            return this;
        }

        public TblReportBuilder setMediaLoadTimeMs(long mediaLoadTimeMs) {
            this.mediaLoadTimeMs = mediaLoadTimeMs;
            return this;
        }

        public TblReportBuilder setMediaUrl(String mediaUrl) {
            this.mediaUrl = mediaUrl;
            return this;
        }

        public TblReportBuilder setMediaRealViewTimeMs(long mediaRealViewTimeMs) {
            this.mediaRealViewTimeMs = mediaRealViewTimeMs;
            return this;
        }

        public TblReportBuilder setMediaStartPos(long mediaStartPos) {
            this.mediaStartPos = mediaStartPos;
            return this;
        }

        public TblReportBuilder setMediaCurTimeMs(long mediaCurTimeMs) {
            this.mediaCurTimeMs = mediaCurTimeMs;
            return this;
        }

        public TblReportBuilder setMediaBufferTimes(String mediaBufferTimes) {
            this.mediaBufferTimes = mediaBufferTimes;
            return this;
        }

        public TblReportBuilder setMediaSeekNets(String mediaSeekNets) {
            this.mediaSeekNets = mediaSeekNets;
            return this;
        }

        public TblReportBuilder setMediaSeekTimes(String mediaSeekTimes) {
            this.mediaSeekTimes = mediaSeekTimes;
            return this;
        }

        public TblReportBuilder setMediaBufferNets(String mediaBufferNets) {
            this.mediaBufferNets = mediaBufferNets;
            return this;
        }

        public TblReportBuilder setMediaIsPause(boolean mediaIsPause) {
            this.mediaIsPause = mediaIsPause;
            return this;
        }

        /**
         * Creates a new report from the current values on each call and leaves the builder
         * unchanged.
         */
        public TblReport build() {
            return new TblReport(errorCode, mediaUrl, mediaDurationMs, mediaCurTimeMs,
                    mediaLoadTimeMs, mediaRealViewTimeMs, mediaFirstFrameTimeMs, mediaStartPos,
                    mediaBufferTimes, mediaBufferNets, mediaSeekTimes, mediaSeekNets, mediaIsPause);
        }
    }
}
