/*
 * Serializable record for one domain in a DNS lookup response: the domain name, its list of IpInfo
 * entries and four integer timing settings. Each field carries a protostuff @Tag, so the
 * serialized form is keyed by these numbers rather than by field names. Renumbering or reusing a
 * tag breaks the reading of data written with the old numbers. Accessors are plain getters and
 * setters without validation, and toString prints every field under the label DnsInfo.
 */
package dns2;

import okhttp3.httpdns.IpInfo;

import io.protostuff.Tag;

import java.util.List;

/**
 * 域名对应返回参数列表
 *
 */
public class DnsHostResult {

    @Tag(1)
    private String domain;

    /**
     * Stays null until set, and toString then prints null for it.
     */
    @Tag(2)
    private List<IpInfo> ipList;

    // 最后可用IP间隔
    @Tag(3)
    private int lastIpInterval;

    // 每个多久刷新一次
    @Tag(4)
    private int refreshInterval;

    // 保留时间
    @Tag(5)
    private int keepTime;

    // 数据发送间隔
    @Tag(6)
    private int sendInterval;

    public String getDomain() {
        return domain;
    }

    public List<IpInfo> getIpList() {
        return ipList;
    }

    public int getKeepTime() {
        return keepTime;
    }

    public int getLastIpInterval() {
        return lastIpInterval;
    }

    public int getRefreshInterval() {
        return refreshInterval;
    }

    public int getSendInterval() {
        return sendInterval;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setIpList(List<IpInfo> ipList) {
        this.ipList = ipList;
    }

    public void setKeepTime(int keepTime) {
        this.keepTime = keepTime;
    }

    public void setLastIpInterval(int lastIpInterval) {
        this.lastIpInterval = lastIpInterval;
    }

    public void setRefreshInterval(int refreshInterval) {
        this.refreshInterval = refreshInterval;
    }

    public void setSendInterval(int sendInterval) {
        this.sendInterval = sendInterval;
    }

    @Override
    public String toString() {
        return "DnsInfo{" +
                "domain=" + domain +
                ", ipList=" + ipList +
                ", lastIpInterval=" + lastIpInterval +
                ", refreshInterval=" + refreshInterval +
                ", keepTime=" + keepTime +
                ", sendInterval=" + sendInterval +
                '}';
    }
}
