/*
 * Keeps process-wide static settings: the Android context, app id, channel, the shared content
 * type and one NetConfigManager. The content type is stored in CacheConstants.contentType. Every
 * monitor accessor reads or writes a property of the NetWorkConfig that this manager returns. Each
 * accessor reaches the property called in its body, and the getter and setter of a pair can carry
 * different names.
 */
package com.nearme.network.util;

import android.content.Context;

import com.nearme.network.cache.CacheConstants;
import com.nearme.network.config.NetConfigManager;
import com.nearme.network.monitor.NetWorkConfig;

public class NetAppUtil {
	
	private static Context context;
	private static String appId;
	private static String channel;
	/**
	 * Created once at class load; addMonitorCallback replaces the NetWorkConfig it holds, and
	 * getMonitor returns that config.
	 */
	private static NetConfigManager config = new NetConfigManager();
	
	public static Context getContext() {
		return context;
	}
	
	public static void setContext(Context contex) {
		NetAppUtil.context = contex;
	}
	
	public static void addMonitorCallback(NetWorkConfig monitor) {
		getConfig().setConfig(monitor);
	}
	
	public static String getAppId() {
		return appId;
	}

	public static void setAppId(String appId) {
		NetAppUtil.appId = appId;
	}

	public static String getChannel() {
		return channel;
	}

	public static void setChannel(String channel) {
		NetAppUtil.channel = channel;
	}

	public static String getContentType() {
		return CacheConstants.contentType;
	}
	
	/**
	 * Writes the static CacheConstants.contentType, so every later ProtoBody.getType call returns
	 * the new value.
	 */
	public static void setContentType(String contentType) {
		CacheConstants.contentType = contentType;
	}
	
	public static NetWorkConfig getMonitor() {
		return getConfig().getConfig();
	}
	
	public static NetConfigManager getConfig() {
		return config;
	}

	/**
	 * Returns the customConscrypt property, the one setMonitorCarrier writes.
	 */
	public static boolean isMonitorEnabled() {
		return getMonitor().isCustomConscrypt();
	}
	
	/**
	 * Writes usePublicDns; isMonitorStarted reads it back.
	 */
	public static void setMonitorStrict(boolean enabled) {
		getMonitor().setUsePublicDns(enabled);
	}

	public static boolean isMonitorRunning() {
		return getMonitor().isEnableDebugLog();
	}
	
	/**
	 * Writes enableDebugLog; isMonitorRunning reads it back.
	 */
	public static void setMonitorWifiOnly(boolean enabled) {
		getMonitor().setEnableDebugLog(enabled);
	}


	public static boolean isMonitorWifi() {
		return getMonitor().isEnableHttpsCheck();
	}

	/**
	 * Writes enableHttpsCheck; isMonitorWifi reads it back.
	 */
	public static void setMonitorCellular(boolean enabled) {
		getMonitor().setEnableHttpsCheck(enabled);
	}

	public static boolean isMonitorStarted() {
		return getMonitor().isUsePublicDns();
	}

	/**
	 * Writes needHttpdns; isMonitorBlocked reads it back.
	 */
	public static void setMonitorLogging(boolean enabled) {
		getMonitor().setNeedHttpdns(enabled);
	}


	/**
	 * Reads netStat, the property setNetStat writes.
	 */
	public static boolean isMonitorCellular() {
		return getMonitor().isNetStat();
	}
	
	public static void setEnableDualNetwork(boolean b){
		getMonitor().setEnableDualNetwork(b);
	}
	
	public static void setNetStat(boolean b){
		getMonitor().setNetStat(b);
	}
	
	/**
	 * Returns the server environment type that setMonitorLevel writes.
	 */
	public static int getMonitorCount(){
		return getMonitor().getServerEnvType();
	}
	
	public static void setMonitorLevel(int level){
		getMonitor().setServerEnvType(level);
	}
	
	public static boolean isMonitorBlocked() {
		return getMonitor().isNeedHttpdns();
	}

	public static void setMonitorCarrier(Boolean b){
		getMonitor().setCustomConscrypt(b);;
	}


	/**
	 * Returns disableTls13, the property setDisableTls13 writes.
	 */
	public static Boolean getCarrierFlag(){
		return getMonitor().isDisableTls13();
	}


	public static void setDisableTls13(Boolean b){
		getMonitor().setDisableTls13(b);;
	}
	
	/**
	 * Returns cleartextPermitted, which setMonitorPriority stores as 1 or -1.
	 */
	public static int getMonitorLevel(){
		return getMonitor().getCleartextPermitted();
	}
	
	public static void setMonitorPriority(boolean flag){
		// true maps to 1 and false to -1; this method never writes 0.
		int level = flag ? 1 : -1;
		getMonitor().setCleartextPermitted(level);
	}
	  
}
