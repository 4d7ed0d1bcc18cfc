package com.nearme.platform.cache.transcoder;

/**
 * Byte arrays, stored as they are.
 */
public class ByteArrayTranscoder implements Transcoder<byte[]> {

    @Override
    public byte[] encode(byte[] value) {
        return value;
    }

    @Override
    public byte[] decode(byte[] data) {
        return data;
    }
}
