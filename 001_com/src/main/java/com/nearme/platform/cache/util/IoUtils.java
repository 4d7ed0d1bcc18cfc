package com.nearme.platform.cache.util;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

public class IoUtils {

    /** Reads exactly length bytes, or throws EOFException when the stream ends first. */
    public static byte[] readFully(InputStream in, int length) throws IOException {
        byte[] data = new byte[length];
        int off = 0;
        while (off < length) {
            int n = in.read(data, off, length - off);
            if (n < 0) {
                throw new EOFException();
            }
            off += n;
        }
        return data;
    }
}
