package com.nearme.download;

import com.nearme.download.inner.model.DownloadInfo;

/**
 * Callbacks through which the download module reports task progress, failures and install results.
 */
public interface IDownloadIntercepter {

    /**
     * 下载准备
     *
     * @param info
     */
    void onDownloadPrepared(DownloadInfo info);


    /**
     * 下载开始
     *
     * @param info
     */
    void onDownloadStart(DownloadInfo info);

    /**
     * 下载成功
     *
     * @param sessionId
     * @param fileLength   apk文件的大小。单位:byte
     * @param absolutePath apk文件存储路径。
     * @param md5          md5值。
     * @param info         下载任务信息。
     */
    boolean onDownloadSuccess(String sessionId, long fileLength, String absolutePath, String md5, DownloadInfo info);

    /**
     * 下载被取消
     *
     * @param info
     */
    void onDownloadCanceled(DownloadInfo info);

    /**
     * 下载暂停
     *
     * @param info
     */
    void onDownloadPause(DownloadInfo info);


    /**
     * 下载中
     *
     * @param info
     */
    void onDownloading(DownloadInfo info);

    /**
     * 下载失败
     */
    void onDownloadFailed(String sessionId, DownloadInfo info, String msg, Throwable e);

    /**
     * 下载任务数量变化
     */
    void onDownloadCountChanged();

    /**
     * 下载状态发生变化
     */
    void onDownloadStatusChanged(String sessionId, DownloadInfo info);

    /**
     * 获取文件长度
     *
     * @param info
     */
    void onFileLengthReceiver(DownloadInfo info);

    /**
     * 通知下载需要有条件触发
     *
     * @param info
     */
    void onReserveDownload(DownloadInfo info);

    /**
     * 下载模块发生了未预期的异常。

     * @param e 异常对象
     * @param extraInfo 相关的信息(eg: 下载session-id)
     */
    void onDownloadModuleExceptionHappened(Exception e, String extraInfo);

    /**
     * 下载退出
     */
    void onDownloadExit();
    
    /**
     * Reports that the package with this name was uninstalled.
     */
    void onApkUninstalled(String pkgName);

    /**
     * 下载成功且在自动安装流程中引起的错误
     * @param info
     */
    boolean onAutoInstallFailed(DownloadInfo info, int cmdCode, Throwable t);


    /**
     * 自动安装成功回调
     * @param info 安装包下载信息
     */
    void onAutoInstallSuccess(DownloadInfo info);

    /**
     * 手动安装开始
     *
     * @param info 安装包下载信息
     */
    void onManulInstallStart(DownloadInfo info);

    /**
     * 手动安装成功
     *
     * @param info
     */
    void onInstallManulSucess(DownloadInfo info);

    /**
     * Called when the automatic install of a finished download begins.
     */
    void onAutoInstallStart(DownloadInfo info);
}
