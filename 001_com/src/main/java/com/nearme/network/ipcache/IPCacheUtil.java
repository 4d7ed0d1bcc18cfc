package com.nearme.network.ipcache;

import java.net.InetAddress;

/**
 * Keeps the address of the last connection made, for connecting to it directly.
 */
public class IPCacheUtil {

    private static volatile InetAddress lastConnectedIp;

    public static void recordConnectedIp(InetAddress address) {
        if (address != null) {
            lastConnectedIp = address;
        }
    }

    public static InetAddress getLastConnectedIp() {
        return lastConnectedIp;
    }
}
