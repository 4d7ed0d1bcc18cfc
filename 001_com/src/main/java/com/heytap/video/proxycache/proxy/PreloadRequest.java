package com.heytap.video.proxycache.proxy;

/**
 * A finished preload or download, reported from the executor to the server master.
 */
public class PreloadRequest {
    public final String url;
    public final long length;
    public final String sourceTag;
    public final String tag;

    public PreloadRequest(String url, long length, String sourceTag, String tag) {
        this.url = url;
        this.length = length;
        this.sourceTag = sourceTag;
        this.tag = tag;
    }
}
