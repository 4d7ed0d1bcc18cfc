/*
 * Wraps another stream and adds the bytes returned by both read overloads to the public bytesRead
 * field. End-of-stream results of -1 add nothing. Calls that bypass these overrides, such as skip,
 * are not counted.
 */
package com.nearme.platform.cache.disk;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 *
 * 计数字节读取输入流
 *
 *
 */
public class CountingInputStream extends FilterInputStream {

    public int bytesRead = 0;

    /**
     * Constructs a CountingInputStream.
     */
    public CountingInputStream(InputStream is) {
        super(is);
    }

    @Override
    public int read() throws IOException {
        final int result = super.read();

        if (result != -1) {
            bytesRead++;
        }

        return result;
    }

    @Override
    public int read(final byte[] buffer, final int byteOffset, final int byteCount)
            throws IOException {
        final int result = super.read(buffer, byteOffset, byteCount);

        if (result != -1) {
            // A zero-length read adds 0; reads of 8 and then 3 bytes leave bytesRead at 11.
            bytesRead += result;
        }

        return result;
    }
}
