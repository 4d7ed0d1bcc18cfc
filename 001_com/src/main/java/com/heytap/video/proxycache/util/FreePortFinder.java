package com.heytap.video.proxycache.util;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;

/**
 * Finds a free local port for the proxy server: the system picks one for a loopback socket,
 * which is closed again right away.
 */
public final class FreePortFinder {

    private FreePortFinder() {
    }

    public static int findFreePortWithRetry(int retryCount) throws IOException {
        IOException last = null;
        for (int i = 0; i <= retryCount; i++) {
            try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
                socket.setReuseAddress(true);
                return socket.getLocalPort();
            } catch (IOException e) {
                last = e;
            }
        }
        throw last;
    }
}
