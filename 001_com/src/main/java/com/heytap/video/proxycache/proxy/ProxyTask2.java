/*
 * Holds the parsed parameters of one proxied video request, produced by HttpRequestParser and read
 * by ProxyServer, which keys tasks by getUrl. Instances have no setters; all values come through
 * the Builder, whose build() copies them.
 */
package com.heytap.video.proxycache.proxy;

public class ProxyTask2 {
    private boolean mIsPartial;
    private String mUrl;
    private String mVideoKey;
    private int mPriority;
    private String mTag;
    private String mPlayerId;
    private boolean enableCache;
    /**
     * Never negative when built through the Builder, because rangeStart clamps it.
     */
    private long mRangeStart;
    /**
     * Stored as given; nothing checks it against the range start.
     */
    private long mRangeEnd;
    private long mDuration;

    public long getDuration() {
        return mDuration;
    }

    public String getPlayerId() {
        return mPlayerId;
    }

    public int getPriority() {
        return mPriority;
    }

    public long getRangeEnd() {
        return mRangeEnd;
    }

    public long getRangeStart() {
        return mRangeStart;
    }

    public String getTag() {
        return mTag;
    }

    public String getUrl() {
        return mUrl;
    }

    public String getVideoKey() {
        return mVideoKey;
    }

    public boolean isEnableCache() {
        return enableCache;
    }

    public boolean isPartial() {
        return mIsPartial;
    }

    /**
     * Printed in the processRequest log after a request is built.
     */
    @Override
    public String toString() {
        return "VideoRequest{" +
                "mIsPartial=" + mIsPartial +
                ", mUrl='" + mUrl + '\'' +
                ", mVideoKey='" + mVideoKey + '\'' +
                ", mPriority=" + mPriority +
                ", mTag='" + mTag + '\'' +
                ", mPlayerId='" + mPlayerId + '\'' +
                ", enableCache=" + enableCache +
                ", mRangeStart=" + mRangeStart +
                ", mRangeEnd=" + mRangeEnd +
                ", mDuration=" + mDuration +
                '}';
    }

    /**
     * Fields not set keep their Java defaults of false, null or 0. build() copies the current
     * values, so later builder calls do not change objects already built and the builder can be
     * reused.
     */
    public static class Builder {

        private boolean mIsPartial;
        private String mUrl;
        private String mVideoKey;
        private int mPriority;
        private String mTag;
        private String mPlayerId;
        private boolean enableCache;
        private long mRangeStart;
        private long mRangeEnd;
        private long mDuration;

        public ProxyTask2 build() {
            ProxyTask2 request = new ProxyTask2();
            request.mIsPartial = mIsPartial;
            request.mUrl = mUrl;
            request.mVideoKey = mVideoKey;
            request.mPriority = mPriority;
            request.mTag = mTag;
            request.mPlayerId = mPlayerId;
            request.enableCache = enableCache;
            request.mRangeStart = mRangeStart;
            request.mRangeEnd = mRangeEnd;
            request.mDuration = mDuration;
            return request;
        }

        public Builder duration(long duration) {
            this.mDuration = duration;
            return this;
        }

        public Builder enableCache(boolean enableCache) {
            this.enableCache = enableCache;
            return this;
        }

        public Builder partial(boolean partial) {
            this.mIsPartial = partial;
            return this;
        }

        public Builder playerId(String playerId) {
            this.mPlayerId = playerId;
            return this;
        }

        public Builder priority(int priority) {
            this.mPriority = priority;
            return this;
        }

        public Builder rangeEnd(long rangeEnd) {
            this.mRangeEnd = rangeEnd;
            return this;
        }

        /**
         * Negative starts are clamped, so rangeStart(-5) stores 0 while rangeStart(100) stores
         * 100.
         */
        public Builder rangeStart(long rangeStart) {
            if (rangeStart < 0) {
                rangeStart = 0;
            }
            this.mRangeStart = rangeStart;
            return this;
        }

        public Builder tag(String tag) {
            this.mTag = tag;
            return this;
        }

        public Builder url(String url) {
            this.mUrl = url;
            return this;
        }

        public Builder videoKey(String videoKey) {
            this.mVideoKey = videoKey;
            return this;
        }
    }
}
