package dnsquery;

import io.protostuff.Tag;

import java.util.List;

/**
 * The HTTP DNS service's answer for one host.
 */
public class DnsHostResult {
    @Tag(1)
    private String host;
    @Tag(2)
    private List<String> ips;
    @Tag(3)
    private int port;
    @Tag(4)
    private String protocol;
    @Tag(5)
    private String ols;
    @Tag(6)
    private int ttl;
    @Tag(7)
    private int grace;
    @Tag(8)
    private int stale;
    @Tag(9)
    private int timeout;

    public String getHost() { return host; }
    public void setHost(String host) { this.host = host; }
    public List<String> getIps() { return ips; }
    public void setIps(List<String> ips) { this.ips = ips; }
    public int getPort() { return port; }
    public void setPort(int port) { this.port = port; }
    public String getProtocol() { return protocol; }
    public void setProtocol(String protocol) { this.protocol = protocol; }
    public String getOls() { return ols; }
    public void setOls(String ols) { this.ols = ols; }
    public int getTtl() { return ttl; }
    public void setTtl(int ttl) { this.ttl = ttl; }
    public int getGrace() { return grace; }
    public void setGrace(int grace) { this.grace = grace; }
    public int getStale() { return stale; }
    public void setStale(int stale) { this.stale = stale; }
    public int getTimeout() { return timeout; }
    public void setTimeout(int timeout) { this.timeout = timeout; }
}
