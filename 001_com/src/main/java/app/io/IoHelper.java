/*
 * Static pass-throughs that hand a file descriptor, an AutoCloseable or a socket to the matching
 * IoUtilsWrapper.closeQuietly overload.
 */
package app.io;

import com.color.inner.libcore.io.IoUtilsWrapper;

import java.io.FileDescriptor;
import java.net.Socket;

public class IoHelper {
    public static void closeFileDescriptor(FileDescriptor fd) {
        IoUtilsWrapper.closeQuietly(fd);
    }

    public static void closeCloseable(AutoCloseable closeable) {
        IoUtilsWrapper.closeQuietly(closeable);
    }

    public static void closeSocket(Socket socket) {
        IoUtilsWrapper.closeQuietly(socket);
    }
}
