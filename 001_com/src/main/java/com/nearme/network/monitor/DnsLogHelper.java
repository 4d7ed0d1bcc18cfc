package com.nearme.network.monitor;

import com.nearme.network.util.LogUtility;

import java.net.InetAddress;
import java.util.List;

class DnsLogHelper {

    static void logAddresses(List<InetAddress> addresses) {
        LogUtility.debug(NetEventMonitor.TAG, "dns addresses: " + addresses);
    }
}
