package dnsutil;

import dnsentry.DnsCacheEntry;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Public DNS answers by host. A host evicted after a failed request is no longer asked of public DNS.
 */
public class DnsCache {

    private static final Map<String, DnsCacheEntry> entries = new ConcurrentHashMap<>();
    private static final Set<String> blocked = ConcurrentHashMap.newKeySet();

    public static DnsCacheEntry getEntry(String host) {
        return host == null ? null : entries.get(host);
    }

    public static void put(String host, DnsCacheEntry entry) {
        if (host != null && entry != null) {
            entries.put(host, entry);
        }
    }

    public static void remove(String host) {
        if (host != null) {
            entries.remove(host);
        }
    }

    public static void evict(String host) {
        if (host != null) {
            entries.remove(host);
            blocked.add(host);
        }
    }

    public static boolean isBlocked(String host) {
        return host != null && blocked.contains(host);
    }
}
