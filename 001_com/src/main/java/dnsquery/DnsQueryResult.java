package dnsquery;

import io.protostuff.Tag;

import java.util.List;

/**
 * The HTTP DNS service's reply: a code (0: success), the hosts for this network and the default ones.
 */
public class DnsQueryResult {
    @Tag(1)
    private int code;
    @Tag(2)
    private List<DnsHostResult> hosts;
    @Tag(3)
    private List<DnsHostResult> defaultHosts;

    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public List<DnsHostResult> getHosts() { return hosts; }
    public void setHosts(List<DnsHostResult> hosts) { this.hosts = hosts; }
    public List<DnsHostResult> getDefaultHosts() { return defaultHosts; }
    public void setDefaultHosts(List<DnsHostResult> defaultHosts) { this.defaultHosts = defaultHosts; }
}
