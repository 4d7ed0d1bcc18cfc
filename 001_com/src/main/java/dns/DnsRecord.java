/*
 * Serializable value for one host-to-IP mapping with a TTL and a mutable hit counter; DnsCache
 * sorts and stores lists of these.
 */
package dns;

import java.io.Serializable;

public class DnsRecord implements Comparable, Serializable {
    private String host = "";
    private int hitCount = 0;
    private String ip;
    private int ttl;

    public DnsRecord(String host, String ip, int ttl) {
        this.host = host;
        this.ip = ip;
        this.ttl = ttl;
    }

    public String getIp() {
        return this.ip;
    }

    public String getHost() {
        return this.host;
    }

    public int getTtl() {
        return this.ttl;
    }

    // Orders records by ascending hit count.
    @Override
    public int compareTo(Object object) {
        if (object instanceof DnsRecord) {
            // E.g. hit counts 3 and 5 give -2, so the less-used record sorts first; anything that
            // is not a DnsRecord compares as equal.
            return hitCount - ((DnsRecord) object).hitCount;
        }
        return 0;
    }

    public int getHitCount() {
        return hitCount;
    }

    public void incrementHitCount() {
        hitCount++;
    }

    @Override
    public String toString() {
        // Prints a leading space, then the host, the IP, and ":" followed by the TTL.
        return " " + host + " " + getIp() + ":" + getTtl();
    }
}
