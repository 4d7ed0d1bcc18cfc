package dnsentry;

import dns.DnsRecord;

import java.util.List;

/**
 * Addresses a public DNS server gave for a host; valid for VALID_MS after the lookup.
 */
public class DnsCacheEntry {

    private static final long VALID_MS = 10 * 60 * 1000L;

    public static class DnsCacheAddress {
        private final String host;
        private final byte[] address;

        public DnsCacheAddress(String host, byte[] address) {
            this.host = host;
            this.address = address;
        }

        public String getHost() {
            return host;
        }

        public byte[] getAddress() {
            return address;
        }
    }

    private final String host;
    private final List<DnsCacheAddress> addresses;
    private final DnsRecord server;
    private final long time = System.currentTimeMillis();

    public DnsCacheEntry(String host, List<DnsCacheAddress> addresses, DnsRecord server) {
        this.host = host;
        this.addresses = addresses;
        this.server = server;
    }

    public List<DnsCacheAddress> getAddresses() {
        return addresses;
    }

    public boolean isValid() {
        return addresses != null && !addresses.isEmpty() && System.currentTimeMillis() - time < VALID_MS;
    }
}
