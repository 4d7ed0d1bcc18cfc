package com.heytap.nearx.cloudconfig.device;

/**
 * Stand-in for the cloud config SDK's app facts (com.heytap.nearx.cloudconfig.device.ApkBuildInfo):
 * the channel, the build number and the app's version code that a control sends with its requests.
 */
public class ApkBuildInfo {
    private final String channelId;
    private final String buildNo;
    private final int versionCode;

    public ApkBuildInfo(String channelId, String buildNo, int versionCode) {
        this.channelId = channelId;
        this.buildNo = buildNo;
        this.versionCode = versionCode;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getBuildNo() {
        return buildNo;
    }

    public int getVersionCode() {
        return versionCode;
    }
}
