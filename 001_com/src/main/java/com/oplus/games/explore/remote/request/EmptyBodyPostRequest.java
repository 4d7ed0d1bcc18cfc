/*
 * Base for POST requests that carry no payload. getRequestBody is final and returns a new
 * EmptyRequestBody on every call, so subclasses supply only a URL and a result type.
 */
package com.oplus.games.explore.remote.request;

import com.nearme.network.internal.NetRequestBody;
import com.nearme.network.request.PostRequest;

import java.io.IOException;

public abstract class EmptyBodyPostRequest extends PostRequest {

    @Override
    public final NetRequestBody getRequestBody() {
        return new EmptyRequestBody();
    }

    /**
     * Zero-length body: empty content, a length of 0 and a null content type.
     */
    public static class EmptyRequestBody implements NetRequestBody {

        @Override
        public byte[] getContent() {
            return new byte[0];
        }

        @Override
        public long getLength() throws IOException {
            return 0;
        }

        @Override
        public String getType() {
            return null;
        }
    }
}
