package dnsquery;

import io.protostuff.Tag;

import java.util.List;

/**
 * A query to the HTTP DNS service.
 */
public class DnsQueryBody {
    @Tag(1)
    private String appId;
    @Tag(2)
    private String channel;
    @Tag(3)
    private int mode;
    @Tag(4)
    private int networkType;
    @Tag(5)
    private String extraInfo;
    @Tag(6)
    private List<DnsQueryParam> history;

    public void setAppId(String appId) { this.appId = appId; }
    public void setChannel(String channel) { this.channel = channel; }
    public void setMode(int mode) { this.mode = mode; }
    public void setNetworkType(int networkType) { this.networkType = networkType; }
    public void setExtraInfo(String extraInfo) { this.extraInfo = extraInfo; }
    public void setHistory(List<DnsQueryParam> history) { this.history = history; }
}
