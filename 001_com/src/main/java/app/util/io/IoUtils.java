package app.util.io;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipFile;

/** Various I/O utilities. */
public final class IoUtils {
    /** Close the passed {@link Closeable} and ignore its exceptions */
    public static void closeQuietly(Object closeable) {
        // Any Throwable from close is swallowed, so close failures are never seen by the caller.
        try {
            if (closeable != null) {
                if (closeable instanceof Closeable) {
                    ((Closeable) closeable).close();
                } else if (closeable instanceof AutoCloseable) {
                    ((AutoCloseable) closeable).close();
                } else if (closeable instanceof ZipFile) {
                    ((ZipFile) closeable).close();
                }
            }
        } catch (Throwable e) {
            // we don't care
        }
    }

    /** Copy the data from the {@link InputStream} to the {@link OutputStream} */
    public static void copyStream(InputStream inputStream, OutputStream outputStream)
            throws IOException {
        byte[] buffer = new byte[4096];
        int length;
        // Copies until read returns -1 or 0; the caller still owns and must close both streams.
        while ((length = inputStream.read(buffer)) > 0) {
            outputStream.write(buffer, 0, length);
        }
        // Flushed but not closed, so the output stays usable.
        outputStream.flush();
    }
}
