/*
 * Serializable DNS lookup response: an integer code, a per-domain list of DnsHostResult and a
 * separate default list, each under its own protostuff tag. The setters store the given list as is
 * and check nothing, so either list stays null until set.
 */
package dns2;

import io.protostuff.Tag;

import java.util.List;

/**
 * dns接口返回的业务对象
 *
 */
public class DnsQueryResult {

    @Tag(1)
    private int code;

    @Tag(2)
    private List<DnsHostResult> dnsInfoList;

    // 默认的dnsInfoList
    @Tag(3)
    private List<DnsHostResult> defaultDnsInfoList;

    public int getCode() {
        return code;
    }

    public List<DnsHostResult> getDefaultDnsInfoList() {
        return defaultDnsInfoList;
    }

    public List<DnsHostResult> getDnsInfoList() {
        return dnsInfoList;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDefaultDnsInfoList(List<DnsHostResult> defaultDnsInfoList) {
        this.defaultDnsInfoList = defaultDnsInfoList;
    }

    public void setDnsInfoList(List<DnsHostResult> dnsInfoList) {
        this.dnsInfoList = dnsInfoList;
    }

    @Override
    public String toString() {
        // The output is labelled DnsResult, not with the class name.
        return "DnsResult{" +
                "code=" + code +
                ", dnsInfoList=" + dnsInfoList +
                ", defaultDnsInfoList=" + defaultDnsInfoList +
                '}';
    }
}
