/*
 * Serializable use-history entry that pairs a domain with the last IP used successfully for it,
 * under protostuff tags 1 and 2.
 */
package dns2;

import io.protostuff.Tag;

/**
 * 域名使用历史
 *
 */
public class DnsQueryParam {
    @Tag(1)
    private String domain; //域名
    @Tag(2)
    private String lastSuccIp;  //最后成功使用ip

    public String getDomain() {
        return domain;
    }

    public String getLastSuccIp() {
        return lastSuccIp;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setLastSuccIp(String lastSuccIp) {
        this.lastSuccIp = lastSuccIp;
    }

    /**
     * The output is labelled UseHistory, not with the class name.
     */
    @Override
    public String toString() {
        return "UseHistory{" +
                "domain=" + domain +
                ", lastSuccIp=" + lastSuccIp +
                '}';
    }
}
