package com.nearme.cardlib.model;

/**
 * What a card's app item shows of one app's download: its state code ({@link DownloadStatus}),
 * progress (0-100), the button's text and colours and the app's ids.
 */
public class AppItemInfo {
    public String packageName;
    public long appId;
    public int resourceType;
    public int status = DownloadStatus.UNINITIALIZED.getIndex();
    public float progress;
    public int progressState;
    public int failCode;
    public long size;
    public String statusText;
    public String extraInfo;
    public int textColor;
    public int bgColor;

    @Override
    public String toString() {
        return "AppItemInfo{packageName=" + packageName + ", appId=" + appId + ", status=" + status
                + ", progress=" + progress + ", failCode=" + failCode + ", size=" + size
                + ", statusText=" + statusText + "}";
    }
}
