/*
 * Holds the device and app context that DetailRecord, LiteRecord, MiniRecord, ReportRecord and
 * SimpleRecord extend. It turns that context into a tab-separated line, and each subclass appends
 * its own columns after a tab.
 */
package com.heytap.platform.sopor.transfer.domain.entity;

public class BaseRecord {
    protected String packageName;
    protected String versionName;
    protected String imei;
    protected String model;
    protected String osVersion;
    /**
     * This is an int, so an unset value prints as 0 in toString, while the String fields print as
     * "null".
     */
    protected int networkType;
    protected String channel;
    protected String deviceId;
    protected String extra;
    protected String timestamp;

    public String getDeviceId() {
        return deviceId;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getChannel() {
        return channel;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getImei() {
        return imei;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getModel() {
        return model;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getNetworkType() {
        return networkType;
    }

    public String getExtra() {
        return extra;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setNetworkType(int networkType) {
        this.networkType = networkType;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    /**
     * Produces ten columns in a fixed order. channel gets a literal "v" prefix, so channel "3"
     * prints as "v3" and an unset channel as "vnull". timestamp comes last with no trailing tab,
     * which is why each subclass adds a tab before its first field.
     */
    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        return  buffer.append(packageName).append("\t").append(versionName).append("\t").append(imei).append("\t").append(model).append("\t")
                .append(osVersion).append("\t").append(networkType).append("\t").append("v").append(channel).append("\t")
                .append(deviceId).append("\t").append(extra).append("\t").append(timestamp).toString();
    }
}
