package dnsutil;

import okhttp3.internal.Util;

public class IpValidator {

    public static boolean isIp(String host) {
        return host != null && Util.verifyAsIpAddress(host);
    }
}
