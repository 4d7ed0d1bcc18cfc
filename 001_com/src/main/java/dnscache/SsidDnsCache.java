package dnscache;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * The HTTP DNS records got on one network (Wi-Fi name or mobile network), by host.
 */
public class SsidDnsCache implements Serializable {

    public Map<String, DnsRecord> records = new HashMap<>();
    public long ttlMs;
    public long graceMs;
    public long staleMs;
    public long updateTimeMs;

    public static String describe(Map<String, DnsRecord> records) {
        return String.valueOf(records == null ? null : records.values());
    }

    @Override
    public String toString() {
        return describe(records) + " updated:" + updateTimeMs;
    }
}
