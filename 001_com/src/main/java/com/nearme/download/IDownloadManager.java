package com.nearme.download;

import android.content.Context;

import com.nearme.download.inner.model.DownloadInfo;

import java.util.AbstractMap;
import java.util.HashMap;
import java.util.List;

/**
 * Entry point for the download module: set up, queue control, install and shutdown.
 */
public interface IDownloadManager {
	
	/**
	 * Takes the Android context the manager works with.
	 */
	void initial(Context context);
	/**
	 * 初始化下载队列
	 * @param downloadList 初始化下载队列
	 */
	void initialDownloadInfo(List<? extends DownloadInfo> downloadList);
	
	/**
	 * 设置下载信息的回调
	 * @param intercepter
	 */
	void setIntercepter(IDownloadIntercepter intercepter);
	
	/**
	 * 启动下载
	 * @param info
	 */
	void startDownload(DownloadInfo info);

	/**
	 * 暂停下载
	 * @param info
	 */
	void pauseDownload(DownloadInfo info);
	
	/**
	 * 取消下载
	 * @param info
	 */
	void cancelDownload(DownloadInfo info);
	
	/**
	 * 显式调用安装apk 
	 * @param info
	 */
	void install(DownloadInfo info);

	/**
	 * 资源释放
	 */
	void destory();
	
	/**
	 * 根据id获取下载信息
	 * @param pkgName
	 */
	DownloadInfo getDownloadInfoById(String pkgName);
	
	/**
	 * Returns every task the manager currently knows about.
	 */
	AbstractMap<String, DownloadInfo> getAllDownloadInfo();
	
	/**
	 * Returns the temporary task records held for the given package name.
	 */
	HashMap<String, DownloadInfo> getAllDownloadTmpInfo(String pkgName);
	
	/**
	 * True while at least one task is still running.
	 */
	boolean hasDownloadingTask();

	/**
	 * 退出整个下载流程
	 */
	void exit();

	/**
	 * Replaces the policy used for later downloads.
	 */
	void setDownloadConfig(IDownloadConfig config);



	/**
	 * 获取最优的下载地址信息
	 * @param originUrl
	 * @param id
	 * @return
	 */
	public String getOptDownloadUrl(String originUrl, int id);
	
}
