/*
 * Computes CRC32 checksums of a file, a stream or a byte range, with the file variant buffering a
 * stream and delegating to the stream variant.
 */
package app.util.io;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.CRC32;

/** Various CRC32 utilities. */
public final class Crc32Utils {
    private Crc32Utils() {
        // Throwing here keeps even reflective code from creating an instance.
        throw new UnsupportedOperationException();
    }

    /** Compute CRC32 of a file */
    public static long fileCrc32(File file) throws IOException {
        BufferedInputStream is = null;
        try {
            is = new BufferedInputStream(new FileInputStream(file));
            return streamCrc32(is);
        } finally {
            // Runs on success and failure alike, so the file handle is released and close errors
            // never hide the result.
            IoUtils.closeQuietly(is);
        }
    }

    /** Compute CRC32 of the given stream */
    public static long streamCrc32(InputStream inputStream) throws IOException {
        CRC32 crc32 = new CRC32();
        byte[] buffer = new byte[4096];
        int length;
        // Feeds only the bytes actually read from each 4 KB chunk, stopping once read returns no
        // bytes.
        while ((length = inputStream.read(buffer)) > 0) {
            crc32.update(buffer, 0, length);
        }
        return crc32.getValue();
    }

    /** Compute CRC32 of the given bytes */
    public static long bytesCrc32(byte[] buffer, int offset, int length) {
        CRC32 crc32 = new CRC32();
        crc32.update(buffer, offset, length);
        return crc32.getValue();
    }
}
