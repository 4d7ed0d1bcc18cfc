/*
 * Serializable request body for a DNS lookup: app id and version, integer request source and
 * network type, a network detail string and the DnsQueryParam history list, under fixed protostuff
 * tags 1 to 6. Tag numbers identify fields in the serialized form, so they must stay stable for
 * data already encoded. All members are plain accessors and nothing is validated; the int fields
 * default to 0, while the strings and the list default to null.
 */
package dns2;

import io.protostuff.Tag;

import java.util.List;

/**
 * Dns 请求参数
 *
 */
public class DnsRequest {
    @Tag(1)
    private String appid;
    @Tag(2)
    private String appVersion;
    @Tag(3)
    private int reqSrc;        // 请求来源
    @Tag(4)
    private int netType;       // 网络类型
    @Tag(5)
    private String netDetail;     // 网络详情
    @Tag(6)
    private List<DnsQueryParam> historyList;   // 历史使用域名

    public String getAppid() {
        return appid;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public List<DnsQueryParam> getHistoryList() {
        return historyList;
    }

    public String getNetDetail() {
        return netDetail;
    }

    public int getNetType() {
        return netType;
    }

    public int getReqSrc() {
        return reqSrc;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setHistoryList(List<DnsQueryParam> historyList) {
        this.historyList = historyList;
    }

    public void setNetDetail(String netDetail) {
        this.netDetail = netDetail;
    }

    public void setNetType(int netType) {
        this.netType = netType;
    }

    public void setReqSrc(int reqSrc) {
        this.reqSrc = reqSrc;
    }

    @Override
    public String toString() {
        // The version field is printed under the lowercase label appversion.
        return "DnsRequest{" +
                "appid=" + appid +
                ", appversion=" + appVersion +
                ", reqSrc=" + reqSrc +
                ", netType=" + netType +
                ", netDetail=" + netDetail +
                ", historyList=" + historyList +
                '}';
    }
}
