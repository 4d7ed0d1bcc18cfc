package dnsquery;

import io.protostuff.Tag;

/**
 * A host and the address last used for it, sent to the HTTP DNS service as history.
 */
public class DnsQueryParam {
    @Tag(1)
    private String host;
    @Tag(2)
    private String ip;

    public String getHost() { return host; }
    public void setHost(String host) { this.host = host; }
    public String getIp() { return ip; }
    public void setIp(String ip) { this.ip = ip; }
}
