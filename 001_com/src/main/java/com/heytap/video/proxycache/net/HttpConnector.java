/*
 * Abstracts opening an HTTP connection at a byte offset with a timeout, then reading its status,
 * headers and body as an okio BufferedSource. StreamResult bundles a URL, MIME type, length and
 * source into one value.
 */
package com.heytap.video.proxycache.net;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okio.BufferedSource;

public interface HttpConnector {
    HttpConnection openConnection(String url, long offset, long timeout) throws IOException;

    interface HttpConnection {
        public static final String CONNECTIONS_TAG = "http-connections";

        int getStatusCode();

        String getHeader(String headName);

        Map<String, List<String>> getHeaders();

        BufferedSource getSource();

        boolean isKeepAlive();

        boolean isConnected();

        long getIdleMillis();

        String getProtocol();

        long getLength();

        String getHost();

        void close();
    }
    
    
    /**
     * Its fields are final and set once in the constructor, whose parameter order puts length
     * before source.
     */
    public static class StreamResult {
        private final String url;
        private final String mimeType;
        /**
         * getSource hands out this same source object, so reading it consumes the stream for every
         * holder of this result.
         */
        private final BufferedSource source;
        private final long length;

        public StreamResult(String url, String mimeType, long length,  BufferedSource source) {
            this.url = url;
            this.mimeType = mimeType;
            this.length = length;
            this.source = source;
        }

        public String getUrl() {
            return url;
        }

        public long getLength2() {
            return this.length;
        }

        public String getMimeType() {
            return mimeType;
        }

        public BufferedSource getSource() {
            return source;
        }

    }
}
