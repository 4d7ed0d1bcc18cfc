/*
 * Holds what was learned about one media url from its HTTP response: the url actually requested,
 * ETag, mime type, length, Last-Modified, connection header and whether partial requests work. The
 * source url is fixed when the object is built. Every other field starts unset and is filled in
 * through setters.
 */
package com.heytap.video.proxycache.source;

import com.heytap.video.proxycache.ProxyClient;

public class RealRequestInfo {

    /**
     * source url
     */
    private final String sourceUrl;
    /**
     * real request url
     */
    private String realUrl;
    /**
     * ETag
     */
    private String eTag;
    /**
     * media mimeType
     */
    private String mimeType;
    /**
     * content length
     */
    private long length;

    /**
     * Stays false until a response sets it, so callers treat a source as not allowing partial
     * reads until told otherwise.
     */
    private boolean supportPartial = false;

    /**
     * http connections
     */
    private String httpConnections;

    private String lastModified;

    public RealRequestInfo(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    /**
     * Adds a playType parameter joined with "&" to the source url; playType 2 or lower gives "1",
     * so 2 gives "1" and 3 gives "0".
     */
    public String getPlayUrl(int playType) {
        return ProxyClient.addCalculateParams(sourceUrl, "&", "playType", playType <= 2 ? "1" : "0");
    }

    public String getETag() {
        return eTag;
    }

    public String getHttpConnections() {
        return httpConnections;
    }

    public String getLastModified() {
        return lastModified;
    }

    public long getLength() {
        return length;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getRealUrl() {
        return realUrl;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public boolean isSupportPartial() {
        return supportPartial;
    }

    public void setETag(String eTag) {
        this.eTag = eTag;
    }

    public void setHttpConnections(String httpConnections) {
        this.httpConnections = httpConnections;
    }

    public void setLastModified(String lastModified) {
        this.lastModified = lastModified;
    }

    public void setLength(long length) {
        this.length = length;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }


    public void setRealUrl(String realUrl) {
        this.realUrl = realUrl;
    }

    public void setSupportPartial(boolean supportPartial) {
        this.supportPartial = supportPartial;
    }

    @Override
    public String toString() {
        // The labels in the text differ from the field names, so output checks and log searches
        // must use these labels.
        return "RealRequestInfo{" +
                "mSouceUrl='" + sourceUrl + '\'' +
                ", mRealUrl='" + realUrl + '\'' +
                ", mETag='" + eTag + '\'' +
                ", mLastModifyTime='" + lastModified + '\'' +
                ", mMimeType='" + mimeType + '\'' +
                ", mLength=" + length +
                ", mSupportPartial=" + supportPartial +
                ", mHttpConnections=" + httpConnections +
                '}';
    }
}
