/*
 * Adapts an OkHttp ResponseBody to an InputStream: every read goes to body.byteStream(), and close
 * releases the body.
 */
package com.nearme.network.engine.impl;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

public class ResponseBodyStream extends InputStream {

    private ResponseBody body;


    public ResponseBodyStream(ResponseBody body) {
        this.body = body;
    }

    @Override
    public void close() throws IOException {
        // InputStream.close does nothing by itself; closing the body is what frees its resources.
        super.close();
        body.close();
    }

    @Override
    public int read() throws IOException {
        return body.byteStream().read();
    }

    @Override
    public int read(byte[] b) throws IOException {
        return body.byteStream().read(b);
    }


    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        return body.byteStream().read(b, off, len);
    }
}
