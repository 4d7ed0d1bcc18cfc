/*
 * Mutable set of network client options with defaults declared on the fields. The copy
 * constructor, equals, hashCode and toString each cover all fourteen fields, so a new field must
 * be added to all four to keep copies equal and hashing consistent. Setters store values without
 * checks, and nothing here is synchronized.
 */
package com.nearme.network.monitor;

import com.nearme.common.util.AppUtil;

import java.util.Objects;

/**
 * The timeouts default to 30 each and are stored as plain numbers; this class attaches no unit to
 * them. usePublicDns is read from AppUtil.isOversea() once per construction, not on each get.
 */
public class NetWorkConfig {
	//网络统计是否开启
	private boolean isNetStat = false;
	//是否开启双网络
	private boolean enableDualNetwork = false;
	//连接超时时间
	private long connectTimeout = 30L;
	//写超时时间
	private long writeTimeout = 30L;
	//读超时时间
	private long readTimeout = 30L;
	//建连失败重连
	private boolean retryOnConnectionFailure = true;
	//httpdns是否返回国外ip
	private boolean usePublicDns = AppUtil.isOversea();
	//默认开启conscrypt
	private boolean customConscrypt = true;
	//是否禁用tls1.3
	private boolean disableTls13 = false;
	//是否允许明文流量
	private int cleartextPermitted = 0;
	//是否开启调试
	private boolean enableDebugLog = false;
	//是否开启Https校验
	private boolean enableHttpsCheck = true;
	//服务端环境类型
	private int serverEnvType = 0;
	//是否需要httpdns
	private boolean needHttpdns = true;
	
	/**
	 * Leaves every field at its declared default, so two instances made here compare equal
	 * whenever AppUtil.isOversea() answered the same both times.
	 */
	public NetWorkConfig() {
	}

	/**
	 * Overrides the default taken from AppUtil.isOversea().
	 */
	public void setUsePublicDns(boolean usePublicDns) {
		this.usePublicDns = usePublicDns;
	}

	/**
	 * No range check is made, so zero or negative values are stored as given; the other setters
	 * behave the same way.
	 */
	public void setWriteTimeout(long writeTimeout) {
		this.writeTimeout = writeTimeout;
	}
	
	public long getConnectTimeout() {
		return connectTimeout;
	}
	
	public long getReadTimeout() {
		return readTimeout;
	}
	
	public int getServerEnvType() {
		return serverEnvType;
	}

	public long getWriteTimeout() {
		return writeTimeout;
	}

	public int getCleartextPermitted() {
		return cleartextPermitted;
	}

	public boolean isCustomConscrypt() {
		return customConscrypt;
	}

	public boolean isDisableTls13() {
		return disableTls13;
	}

	public boolean isEnableDebugLog() {
		return enableDebugLog;
	}

	public boolean isEnableDualNetwork() {
		return enableDualNetwork;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		// Uses a getClass comparison rather than instanceof, so a subclass instance never equals a
		// plain NetWorkConfig.
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		NetWorkConfig netWorkConfig = (NetWorkConfig) obj;
		// All fourteen fields are primitives, so == compares each of them exactly.
		return isNetStat == netWorkConfig.isNetStat &&
				enableDualNetwork == netWorkConfig.enableDualNetwork &&
				connectTimeout == netWorkConfig.connectTimeout &&
				writeTimeout == netWorkConfig.writeTimeout &&
				readTimeout == netWorkConfig.readTimeout &&
				retryOnConnectionFailure == netWorkConfig.retryOnConnectionFailure &&
				usePublicDns == netWorkConfig.usePublicDns &&
				customConscrypt == netWorkConfig.customConscrypt &&
				disableTls13 == netWorkConfig.disableTls13 &&
				cleartextPermitted == netWorkConfig.cleartextPermitted &&
				enableDebugLog == netWorkConfig.enableDebugLog &&
				enableHttpsCheck == netWorkConfig.enableHttpsCheck &&
				serverEnvType == netWorkConfig.serverEnvType &&
				needHttpdns == netWorkConfig.needHttpdns;
	}

	public boolean isEnableHttpsCheck() {
		return enableHttpsCheck;
	}

	public boolean isNeedHttpdns() {
		return needHttpdns;
	}

	public boolean isNetStat() {
		return isNetStat;
	}

	public boolean isRetryOnConnectionFailure() {
		return retryOnConnectionFailure;
	}

	public boolean isUsePublicDns() {
		return usePublicDns;
	}

	/**
	 * cleartextPermitted is an int rather than a boolean, so any value is accepted here.
	 */
	public void setCleartextPermitted(int cleartextPermitted) {
		this.cleartextPermitted = cleartextPermitted;
	}

	public void setConnectTimeout(long connectTimeout) {
		this.connectTimeout = connectTimeout;
	}

	public void setCustomConscrypt(boolean customConscrypt) {
		this.customConscrypt = customConscrypt;
	}

	public void setDisableTls13(boolean disableTls13) {
		this.disableTls13 = disableTls13;
	}

	public void setEnableDebugLog(boolean enableDebugLog) {
		this.enableDebugLog = enableDebugLog;
	}

	public void setEnableDualNetwork(boolean enableDualNetwork) {
		this.enableDualNetwork = enableDualNetwork;
	}

	public void setEnableHttpsCheck(boolean enableHttpsCheck) {
		this.enableHttpsCheck = enableHttpsCheck;
	}

	/**
	 * Hashes the same fourteen fields that equals compares, so equal configs always hash alike;
	 * Objects.hash boxes each primitive on every call.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(isNetStat, enableDualNetwork, 
				connectTimeout, writeTimeout, readTimeout,
				retryOnConnectionFailure, usePublicDns,
				customConscrypt, disableTls13, cleartextPermitted,
				enableDebugLog, enableHttpsCheck ,serverEnvType, needHttpdns
				);
	}

	@Override
	public String toString() {
		// Prints all fourteen fields; cleartextPermitted appears under the label
		// isCleartextTrafficPermitted.
		return "NetWorkConfig{" +
                "isNetStat=" + isNetStat +
                ", enableDualNetwork=" + enableDualNetwork +
                ", connectTimeout=" + connectTimeout +
                ", writeTimeout=" + writeTimeout +
                ", readTimeout=" + readTimeout +
                ", retryOnConnectionFailure=" + retryOnConnectionFailure +
                ", usePublicDns=" + usePublicDns +
                ", customConsrcypt=" + customConscrypt +
                ", disableTls13=" + disableTls13 +
                ", isCleartextTrafficPermitted=" + cleartextPermitted +
                ", enableDebugLog=" + enableDebugLog +
                ", enableHttpsCheck=" + enableHttpsCheck +
                ", serverEnvType=" + serverEnvType +
                ", needHttpdns=" + needHttpdns +
                '}';
	}

	public void setNeedHttpdns(boolean needHttpdns) {
		this.needHttpdns = needHttpdns;
	}

	public void setNetStat(boolean netStat) {
			this.isNetStat = netStat;
	}

	public void setReadTimeout(long readTimeout) {
		this.readTimeout = readTimeout;
	}

	public void setRetryOnConnectionFailure(boolean retryOnConnectionFailure) {
		this.retryOnConnectionFailure = retryOnConnectionFailure;
	}

	public void setServerEnvType(int serverEnvType) {
		this.serverEnvType = serverEnvType;
	}

	/**
	 * Copies every field from the source, usePublicDns included, so the initializer's
	 * AppUtil.isOversea() result is overwritten rather than kept. A null source throws
	 * NullPointerException.
	 */
	public NetWorkConfig(NetWorkConfig netWorkConfig) {
		this.isNetStat = netWorkConfig.isNetStat;
		this.enableDualNetwork = netWorkConfig.enableDualNetwork;
		this.connectTimeout = netWorkConfig.connectTimeout;
		this.writeTimeout = netWorkConfig.writeTimeout;
		this.readTimeout = netWorkConfig.readTimeout;
		this.retryOnConnectionFailure = netWorkConfig.retryOnConnectionFailure;
		this.usePublicDns = netWorkConfig.usePublicDns;
		this.customConscrypt = netWorkConfig.customConscrypt;
		this.disableTls13 = netWorkConfig.disableTls13;
		this.cleartextPermitted = netWorkConfig.cleartextPermitted;
		this.enableDebugLog = netWorkConfig.enableDebugLog;
		this.enableHttpsCheck = netWorkConfig.enableHttpsCheck;
		this.serverEnvType = netWorkConfig.serverEnvType;
		this.needHttpdns = netWorkConfig.needHttpdns;
	}
}
