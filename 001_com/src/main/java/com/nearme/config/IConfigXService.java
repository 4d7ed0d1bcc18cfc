package com.nearme.config;

import java.util.Map;

import annotation.Exported;
import log.ILogger;
import modules.ConfigRegistry;
import config2.ConfigFetcher;
import stat.ConfigStatListener;

/**
 * 配置服务接口
 */
@Exported
public interface IConfigXService {

	/**
	 * 初始化
	 */
	void init();

	/**
	 * 销毁
	 */
	void destroy();

	/**
	 * 清除配置信息，除了清空缓存的配置列表外，还会清空配置协议的版本号
	 */
	void clearConfig();

	/**
	 * 获取配置注册表
	 *
	 * @return {@link ConfigRegistry}
	 */
	ConfigRegistry getRegistry();

	/**
	 * 获取协议字符串
	 *
	 * @return String
	 */
	String getConfigProtocols();

	/**
	 * 加载配置
	 */
	void loadAllConfig();

	/**
	 * 拉取配置
	 */
	void pullConfig(String key);

	/**
	 * 获取请求头
	 *
	 * @return Map
	 */
	Map<String, String> getRequestHeader();

	/**
	 * 处理响应头
	 *
	 * @param responseHeaders Map<String, String>, 响应头
	 */
	void handleResponseHeader(Map<String, String> responseHeaders);

	/**
	 * 设置Http请求代理
	 *
	 * @param delegate {@link ConfigFetcher}
	 */
	void setHttpDelegate(ConfigFetcher delegate);

	/**
	 * 设置Logger
	 *
	 * @param logger {@link ILogger}
	 */
	void setLogDelegate(ILogger logger);

	/**
	 * 设置统计模块
	 *
	 * @param configStatListener  {@link ConfigStatListener}
	 */
	void setStatDelegate(ConfigStatListener configStatListener);

	/**
	 * 是否使用测试服务器
	 *
	 * @param value boolean
	 */
	void useTestServer(boolean value);
}
