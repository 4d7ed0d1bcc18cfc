package dnscache;

import java.io.Serializable;

/**
 * One address the HTTP DNS service gave for a host, with how to reach it and its failures so far.
 */
public class DnsAddress implements Serializable {

    public String host;
    public String ip;
    public int port;
    public String protocol;
    public String ols;
    public int timeout;
    public int failCount;
    public int maxFailCount = 3;

    public boolean matches(DnsAddress other) {
        return other != null && port == other.port && eq(host, other.host) && eq(ip, other.ip)
                && eq(protocol, other.protocol);
    }

    private static boolean eq(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    @Override
    public String toString() {
        return protocol + "://" + ip + ":" + port + "(" + host + ",ols:" + ols + ",fail:" + failCount + ")";
    }
}
