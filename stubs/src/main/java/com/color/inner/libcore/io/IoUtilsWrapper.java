/*
 * Stand-in for the device vendor's framework class com.color.inner.libcore.io.IoUtilsWrapper,
 * which only exists on the vendor's devices. It passes the call to the platform's libcore IoUtils.
 */
package com.color.inner.libcore.io;

import java.io.FileDescriptor;
import java.net.Socket;

import libcore.io.IoUtils;

public class IoUtilsWrapper {

    public static void closeQuietly(FileDescriptor fd) {
        IoUtils.closeQuietly(fd);
    }

    public static void closeQuietly(AutoCloseable closeable) {
        IoUtils.closeQuietly(closeable);
    }

    public static void closeQuietly(Socket socket) {
        IoUtils.closeQuietly(socket);
    }
}
