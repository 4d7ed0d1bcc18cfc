package com.oplus.games.stat.net;

import com.nearme.network.request.PostRequest;

public abstract class NoGzipPostRequest extends PostRequest {
    @Override
    public boolean gzip() {
        return false;
    }
}
