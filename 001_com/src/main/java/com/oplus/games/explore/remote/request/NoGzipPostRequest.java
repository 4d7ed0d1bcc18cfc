/*
 * POST base whose gzip() returns false, so subclass bodies are sent uncompressed.
 */
package com.oplus.games.explore.remote.request;

import com.nearme.network.request.PostRequest;

public abstract class NoGzipPostRequest extends PostRequest {

    @Override
    public boolean gzip() {
        return false;
    }
}
