/*
 * Describes one app download task: package and app identity, version, download source and
 * checksum, local file path, timing, error details and free-form extras. It is filled through
 * setters and read back through getters. toString flattens the fixed fields into one tab-separated
 * line and then appends the extras as key:value pairs joined by commas.
 */
package com.heytap.platform.sopor.transfer.domain.entity;

import java.util.Map;
import java.util.Set;

public class AppTaskInfo {

    private String packageName; // apk包名
    private String appName; // app名
    protected String versionName; // 版本号
    protected String iconUrl; // icon url
    protected String downloadUrl; // 下载链接
    protected String md5; // 包md5
    protected String filePath; // 下载后文件路径
    protected String taskId; // 任务唯一标识
    /**
     * Like startTime and endTime, this is kept as a String, so toString prints whatever text was
     * set, or "null" if it was never set.
     */
    protected String fileSize; // apk大小
    protected String channel; // apk渠道
    protected String pkgSign;
    private String startTime; //开始时间
    private String endTime; // 完成时间
    protected String extra1; // 扩展字段
    protected String extra2;
    protected String extra3;
    private String errorCode; // 错误码
    private String errorMsg; // 错误码对应的消息描述、异常信息
    /**
     * toString prints these entries after all the fixed fields, in the map's iteration order. A
     * null or empty map adds nothing.
     */
    private Map<String, String> extras; // 扩展字段的kv

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setExtra3(String extra3) {
        this.extra3 = extra3;
    }

    public void setExtra1(String extra1) {
        this.extra1 = extra1;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setPkgSign(String pkgSign) {
        this.pkgSign = pkgSign;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getChannel() {
        return channel;
    }

    public String getExtra2() {
        return extra2;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public Map<String, String> getExtras() {
        return extras;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getAppName() {
        return appName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getExtra3() {
        return extra3;
    }

    public String getExtra1() {
        return extra1;
    }

    public String getMd5() {
        return md5;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFileSize() {
        return fileSize;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getPkgSign() {
        return pkgSign;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setExtra2(String extra2) {
        this.extra2 = extra2;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setExtras(Map<String, String> extras) {
        this.extras = extras;
    }

    /**
     * Column order is fixed: eighteen fixed fields, each followed by a tab, then the extras text.
     * Unset fields print as "null". For example, with extras {a=1, b=2} and that iteration order,
     * the line ends with "\ta:1,b:2".
     */
    @Override
    public String toString() {
        try {
            StringBuffer builder = new StringBuffer();

            builder.append(packageName).append("\t").append(appName).append("\t").append(versionName).append("\t")
                    .append(iconUrl).append("\t").append(downloadUrl).append("\t").append(md5)
                    .append("\t").append(filePath).append("\t").append(taskId).append("\t").append(fileSize)
                    .append("\t").append(channel).append("\t").append(pkgSign).append("\t").append(startTime)
                    .append("\t").append(endTime).append("\t").append(extra1).append("\t").append(extra2)
                    .append("\t").append(extra3).append("\t").append(errorCode)
                    .append("\t").append(errorMsg).append("\t");

            // The extras are built in a separate buffer so the trailing comma can be removed
            // before this text is joined to the fixed columns.
            StringBuffer sb = new StringBuffer();
            if (extras != null && !extras.isEmpty()) {
                Set<Map.Entry<String, String>> set = extras.entrySet();
                for (Map.Entry<String, String> subEntry : set) {
                    sb.append(subEntry.getKey());
                    sb.append(":");
                    sb.append(subEntry.getValue());
                    sb.append(",");
                }
                // Every entry is followed by a comma, so the last one is dropped. With the single
                // entry {a=1}, the text goes from "a:1," to "a:1". The check guards against
                // deleting from an empty buffer.
                if (sb.length() > 0) {
                    sb.deleteCharAt(sb.lastIndexOf(","));
                }
            }

            // Because every fixed field ends with a tab, a task with no extras still ends in a
            // tab, so the column count is the same with or without extras.
            return  builder.append(sb.toString()).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
