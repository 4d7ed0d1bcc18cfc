/*
 * Serializes ints, longs, strings and string maps to and from byte streams in a fixed
 * little-endian layout, so each read method must consume bytes in the same order its write
 * counterpart produced them. Ints take 4 bytes, longs 8, strings an 8-byte length followed by
 * their UTF-8 bytes, and maps a 4-byte entry count followed by alternating key and value strings.
 */
package com.nearme.platform.cache.util;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Simple wrappers around {@link InputStream#read()} and
 * {@link OutputStream#write(int)} that read and write
 * Strings and integers in UTF-8 format.
 */
public class CacheStreams {
    /**
     * Returns the next byte as 0 to 255, and turns the -1 end-of-stream marker into an
     * EOFException so callers never treat it as data.
     */
    public static int readByte(InputStream in) throws IOException {
        int b = in.read();
        if (b == -1) {
            throw new EOFException();
        }

        return b;
    }

    /*
     * Read an int from the specified input stream
     */
    public static int readInt(InputStream in) throws IOException {
        int result = 0;

        byte[] buffer = new byte[4];
        if(in.read(buffer) != buffer.length) {
            throw new EOFException();
        }

        // Bytes arrive least significant first, and masking with 0xFF stops sign extension, so
        // bytes 01 02 00 00 give 1 | 2<<8 = 513.
        result = (buffer[0] & 0xFF) << 0
           |(buffer[1] & 0xFF) << 8
           |(buffer[2] & 0xFF) << 16
           |(buffer[3] & 0xFF) << 24;

        return result;
    }

    public static long readLong(InputStream in) throws IOException {
        long result = 0;

        byte[] buffer = new byte[8];

        if(in.read(buffer) != buffer.length) {
            throw new EOFException();
        }

        // The 255L mask widens each byte to long before shifting; with an int operand, Java would
        // take shifts of 32 and above modulo 32.
        result = (buffer[0] & 255L) << 0
            | (buffer[1] & 255L) << 8
            | (buffer[2] & 255L) << 16
            | (buffer[3] & 255L) << 24
            | (buffer[4] & 255L) << 32
            | (buffer[5] & 255L) << 40
            | (buffer[6] & 255L) << 48
            | (buffer[7] & 255L) << 56;

        return result;
    }

    /*
     * Read a String from the specified input stream
     */
    public static String readString(InputStream in) throws IOException {
        // The length prefix is the 8-byte value written by writeString, narrowed to int.
        int n = (int) CacheStreams.readLong(in);
        byte[] b = readBytes(in, n);
        return new String(b, "UTF-8");
    }

    public static Map<String, String> readStringMap(InputStream in) throws IOException {
        Map<String, String> result;
        int size = readInt(in);
        if (size == 0) {
            // A zero count returns the shared immutable empty map instead of allocating one.
            result = Collections.emptyMap();
        } else {
            result = new HashMap<String, String>(size);
        }
        for (int i = 0; i < size; i++) {
            // Java evaluates arguments left to right, so the key is read before its value,
            // matching the order writeStringMap writes them; interning makes equal strings share
            // one instance.
            result.put(readString(in).intern(), readString(in).intern());
        }
        return result;
    }

    /*
     * 读取指定数量的byte
     */
    public static byte[] readBytes(InputStream in, int numBytes) throws IOException {
        int pos = 0;
        byte[] bytes= new byte[numBytes];
        // A single read may return fewer bytes than asked, so this loops until numBytes are filled
        // or the stream ends; a count of 0 yields an empty array.
        while(pos < numBytes){
            int nread = in.read(bytes, pos, numBytes - pos);
            if(nread == -1) {
                break;
            }
            pos += nread;
        }
        if(pos != numBytes){
            throw new IOException("Expected " + numBytes + " bytes, read " + pos + " bytes");
        }
        return bytes;
    }

    /*
     * Write an int to the specified output stream
     */
    public static void writeInt(OutputStream out, int value) throws IOException {
        // Writes the low byte first, and each byte is masked to 0..255, so -1 is written as FF FF
        // FF FF.
        out.write((value >> 0) & 0xFF);
        out.write((value >> 8) & 0xFF);
        out.write((value >> 16) & 0xFF);
        out.write((value >> 24) & 0xFF);
    }

    public static void writeLong(OutputStream out, long value) throws IOException {
        out.write((int) ((value >>> 0) & 255));
        out.write((int) ((value >>> 8) & 255));
        out.write((int) ((value >>> 16) & 255));
        out.write((int) ((value >>> 24) & 255));
        out.write((int) ((value >>> 32) & 255));
        out.write((int) ((value >>> 40) & 255));
        out.write((int) ((value >>> 48) & 255));
        out.write((int) ((value >>> 56) & 255));
    }

    public static void writeString(OutputStream out, String value) throws IOException {
        byte[] b = value.getBytes("UTF-8");
        // The prefix is the UTF-8 byte length, not the char count, so "ab" becomes 02 and seven 00
        // bytes, then 61 62.
        writeLong(out, b.length);
        out.write(b, 0, b.length);
    }

    /*
     * Write a String map to the specified output stream
     */
    public static void writeStringMap(Map<String, String> map, OutputStream out) throws IOException {
        if (map != null) {
            CacheStreams.writeInt(out, map.size());
            for (Map.Entry<String, String> entry : map.entrySet()) {
                CacheStreams.writeString(out, entry.getKey());
                CacheStreams.writeString(out, entry.getValue());
            }
        } else {
            // A null map is written as count 0 and reads back as an empty map.
            CacheStreams.writeInt(out, 0);
        }
    }
}
