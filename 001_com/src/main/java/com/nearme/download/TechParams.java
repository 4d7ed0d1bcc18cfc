/*
 * Holds tuning values for the downloader: statistics switches, thread count, the multi-thread size
 * threshold, retry limit, network-diagnosis interval, file pre-allocation and install checking.
 * Values come in through one nine-argument constructor and can be changed later through setters,
 * so an instance is mutable. DEFAULT and createDefault() supply the same baseline values.
 */
package com.nearme.download;

public class TechParams {

    private boolean statDownloadConnect;//统计下载连接
    private int downloadThreads;//下载线程数
    private long multiDownloadThreshHold;//多线程下载的门限
    private int maxRetryCount;//最大重试次数
    private boolean patchStat;
    private boolean preAllocate;//是否开启预分配文件大小
    private long failNetDiagInterval;//网络诊断间隔
    private boolean failNetDiagStat;//网络诊断的开关
    private boolean installExtraCheck;//安装额外校验的开关

    /**
     * Shared baseline: 3 threads, a threshold of 10 * 1024 * 1024 = 10485760, 10 retries and a
     * diagnosis interval of -1. Pre-allocation and the install check are on, and all statistics
     * switches are off. The fifth argument is failNetDiagInterval and the seventh is patchStat,
     * following the constructor's order rather than the field order above.
     */
    public static final TechParams DEFAULT = new TechParams(
            false,
            3,
            10 * 1024 * 1024,
            10,
            -1,
            false,
            false,
            true,
            true);

    /**
     * Builds a new instance with the same values as DEFAULT on each call, so a caller can change
     * it through the setters without touching the shared DEFAULT object.
     */
    public static TechParams createDefault() {
        TechParams params = new TechParams(
                false,
                3,
                10 * 1024 * 1024,
                10,
                -1,
                false,
                false,
                true,
                true);
        return params;
    }

    /**
     * The parameter order differs from the field declaration order: failNetDiagInterval and
     * failNetDiagStat come right after maxRetryCount and before patchStat, so positional arguments
     * must follow this list. No value is range-checked.
     */
    public TechParams(
            boolean statDownloadConnect,
            int downloadThreads,
            long multiDownloadThreshHold,
            int maxRetryCount,
            long failNetDiagInterval,
            boolean failNetDiagStat,
            boolean patchStat,
            boolean preAllocate,
            boolean installExtraCheck) {

        this.statDownloadConnect = statDownloadConnect;
        this.downloadThreads = downloadThreads;
        this.multiDownloadThreshHold = multiDownloadThreshHold;
        this.maxRetryCount = maxRetryCount;
        this.failNetDiagInterval = failNetDiagInterval;
        this.failNetDiagStat = failNetDiagStat;

        this.patchStat = patchStat;
        this.preAllocate = preAllocate;
        this.installExtraCheck = installExtraCheck;

    }

    public int getDownloadThreads() {
        return downloadThreads;
    }

    public long getFailNetDiagInterval() {
        return failNetDiagInterval;
    }

    public int getMaxRetryCount() {
        return maxRetryCount;
    }

    public long getMultiDownloadThreshHold() {
        return multiDownloadThreshHold;
    }

    public boolean isFailNetDiagStat() {
        return failNetDiagStat;
    }

    public boolean isInstallExtraCheck() {
        return installExtraCheck;
    }

    public boolean isPatchStat() {
        return patchStat;
    }

    public boolean isPreAllocate() {
        return preAllocate;
    }

    public boolean isStatDownloadConnect() {
        return statDownloadConnect;
    }

    public void setDownloadThreads(int downloadThreads) {
        this.downloadThreads = downloadThreads;
    }

    public void setFailNetDiagInterval(long failNetDiagInterval) {
        this.failNetDiagInterval = failNetDiagInterval;
    }

    public void setFailNetDiagStat(boolean failNetDiagStat) {
        this.failNetDiagStat = failNetDiagStat;
    }

    public void setInstallExtraCheck(boolean installExtraCheck) {
        this.installExtraCheck = installExtraCheck;
    }

    public void setMaxRetryCount(int maxRetryCount) {
        this.maxRetryCount = maxRetryCount;
    }

    public void setMultiDownloadThreshHold(long multiDownloadThreshHold) {
        this.multiDownloadThreshHold = multiDownloadThreshHold;
    }

    public void setPatchStat(boolean patchStat) {
        this.patchStat = patchStat;
    }

    public void setPreAllocate(boolean preAllocate) {
        this.preAllocate = preAllocate;
    }

    public void setStatDownloadConnect(boolean statDownloadConnect) {
        this.statDownloadConnect = statDownloadConnect;
    }
}
