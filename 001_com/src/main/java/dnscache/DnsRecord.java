package dnscache;

import dnsquery.DnsHostResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The addresses of one host from the HTTP DNS service, valid for ttlMs after they came.
 */
public class DnsRecord implements Serializable {

    public String host;
    public List<DnsAddress> addresses = new ArrayList<>();
    public long ttlMs;
    public long graceMs;
    public long staleMs;
    public long updateTimeMs;

    public boolean isValid() {
        return addresses != null && !addresses.isEmpty()
                && System.currentTimeMillis() - updateTimeMs < ttlMs;
    }

    public static DnsRecord from(DnsHostResult result, long setupTime) {
        DnsRecord record = new DnsRecord();
        record.host = result.getHost();
        record.ttlMs = result.getTtl() * 1000L;
        record.graceMs = result.getGrace() * 1000L;
        record.staleMs = result.getStale() * 1000L;
        record.updateTimeMs = setupTime;
        if (result.getIps() != null) {
            for (String ip : result.getIps()) {
                DnsAddress address = new DnsAddress();
                address.host = result.getHost();
                address.ip = ip;
                address.port = result.getPort();
                address.protocol = result.getProtocol();
                address.ols = result.getOls();
                address.timeout = result.getTimeout();
                record.addresses.add(address);
            }
        }
        return record;
    }

    @Override
    public String toString() {
        return host + addresses + " ttl:" + ttlMs;
    }
}
