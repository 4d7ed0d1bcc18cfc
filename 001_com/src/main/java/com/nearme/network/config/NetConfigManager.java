/*
 * Holds one network configuration object, created empty at construction and replaceable through
 * setConfig. Callers either share the live object through getConfig or take a new copy built from
 * it through getConfigCopy.
 */
package com.nearme.network.config;

import com.nearme.network.monitor.NetWorkConfig;
import com.nearme.network.util.LogUtility;

/**
 * 配置管理类
 */
public class NetConfigManager {

	/** 网络配置信息 */
	private volatile NetWorkConfig config;

	public NetConfigManager() {
        initConfig();
    }
	
    private void initConfig() {
        config = new NetWorkConfig();
    }
	
    /**
     * 获取当前外部配置的网络配置信息，copy的副本，避免被修改
     */
    public synchronized  NetWorkConfig getConfigCopy() {
        return new NetWorkConfig(config);
    }
    
    /**
     * 获取网络配置信息，使用同一个对象
     */
    public synchronized  NetWorkConfig getConfig() {
        return config;
    }

    /**
	 * 设置外部传入的网络配置信息
	 */
	public void setConfig(NetWorkConfig netConfig) {
	    // The field is volatile, so a replacement is seen by the synchronized getters on other
	    // threads even though this setter takes no lock.
	    this.config = netConfig;
        LogUtility.warn("network", "setNetConfig " + netConfig);
	}
}
