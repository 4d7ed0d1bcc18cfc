/*
 * Loads, fetches and caches the config on a single-thread executor and reports each result to a
 * ConfigListener on the main thread. loadConfigFromCache reads the cache and falls back to a full
 * pull when the cache has no config list; requestConfig pulls toward a target version.
 * pullConfigInternal holds the pulling flag, skips the fetch when the target already matches the
 * cached version or the protocol string is empty, merges incremental responses into the cached
 * config, and saves the result through updateCache. The updating flag is set while the cache is
 * cleared or written, and readers that see it get an error or null instead of the cache.
 */
package com.nearme.config;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import app.config2.ConfigLogger;
import app.config2.ConfigTracker;
import app.config2.ConfigValidator;
import app.config2.ShortCodeCache;
import app.listener.ConfigListener;
import config2.ConfigFetcherHelper;

import com.heytap.cdo.config.domain.model.ConfigDto;
import com.heytap.cdo.config.domain.model.ModuleConfigDto;
import com.nearme.config.cache.ConfigCache;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 配置管理器
 */
class ConfigManager {

	private static final String TAG = "ConfigManager";
	private final ConfigFetcherHelper httpClient;
	private final ConfigCache cache;
	/**
	 * Null means not yet read: getConfigVersion then loads it from the cache, so setting it to
	 * null forces a fresh read.
	 */
	private String configVersion = null;
	/**
	 * Atomic, so the compareAndSet in pullConfigInternal lets only one pull hold it; every return
	 * after a successful claim sets it back to false.
	 */
	private AtomicBoolean pulling = new AtomicBoolean(false);
	private boolean updating = false;

	ConfigManager(ConfigFetcherHelper httpClient, ConfigCache cache) {
		this.httpClient = httpClient;
		this.cache = cache;
		// One worker thread runs the submitted clear, load and pull tasks in submission order,
		// never at the same time.
		this.executor = Executors.newSingleThreadExecutor();
	}

	private final ExecutorService executor;

	/**
	 * 异步方法，会在子线程清空缓存
	 */
	void clearCache() {
		executor.submit(new Runnable() {
			@Override
			public void run() {
				updating = true;
				cache.clearCache();
				updating = false;
			}
		});
	}

	ConfigFetcherHelper getHttpClient() {
		return httpClient;
	}

	/**
	 * 获取缓存的配置协议版本
	 *
	 * @return String
	 */
	String getConfigVersion() {
		if (configVersion == null) {
			configVersion = cache.getVersion();
		}
		return configVersion;
	}

	public boolean isPulling() {
		return pulling.get();
	}

	/**
	 * 在子线程加载缓存的配置，没有缓存时请求服务器
	 *
	 * @param configListener {@link ConfigListener}
	 */
	void loadConfigFromCache(final ConfigListener configListener) {
		if (configListener == null) {
			return;
		}
		// While the cache is being written, the error is reported at once on the caller's thread,
		// not through the main-thread handler.
		if (updating) {
			configListener.onConfigError("config cache is updating");
			return;
		}
		executor.submit(new Runnable() {
			@Override
			public void run() {
				ConfigTracker.logStartLoadCache();

				ConfigDto cachedConfig = cache.loadConfig();
				if (!ConfigValidator.hasConfigList(cachedConfig)) {
					//没有缓存，请求服务器
					ConfigTracker.logStartPull("-1", "-1");
					pullConfig(configListener);
				} else {
					// Keeps the in-memory and stored version equal to the version of the config
					// just loaded.
					if (!TextUtils.equals(cachedConfig.getConfigVersion(), getConfigVersion())) {
						setConfigVersion(cachedConfig.getConfigVersion());
					}
					sendConfigMessage(new ConfigHandler(configListener), cachedConfig);
				}
			}
		});
	}

	/**
	 * 获取缓存的配置，缓存更新中时返回null
	 *
	 * @return ConfigDto
	 */
	ConfigDto getCachedConfig() {
		if (updating) {
			return null;
		}
		return cache.loadConfig();
	}

	/**
	 * 根据新的版本号请求配置，如果版本号相同直接返回，如果不同执行请求配置，请求之后是否更新缓存由是否合并策略返回值决定
	 *
	 * @param configVersion {@link String}
	 * @param configListener {@link ConfigListener}
	 */
	void requestConfig(final String configVersion, final ConfigListener configListener) {
		// Only checks the flag; the claim happens inside pullConfigInternal. If a pull is running,
		// nothing is queued and the listener is never called. Two requests for version "12" queued
		// back to back both run, but the second finds "12" already cached and reports "config
		// version has been updated".
		if (!pulling.get()) {
			ConfigTracker.logStartPull(getConfigVersion(), configVersion);
			executor.submit(new Runnable() {
				@Override
				public void run() {
					pullConfigInternal(configVersion, configListener);
				}
			});
		}
	}

	/**
	 * 设置配置协议版本号
	 *
	 * @param version {@link String}
	 */
	void setConfigVersion(String version) {
		this.configVersion = version;
		cache.setVersion(version);
	}

	/**
	 * Returns true only when the config has a list and saveConfig succeeds. In that case the
	 * in-memory version is updated and the module ids are stored in ShortCodeCache. updating is
	 * cleared on both outcomes.
	 */
	private boolean updateCache(String oldConfigVersion, ConfigDto config) {
		if (ConfigValidator.hasConfigList(config)) {
			updating = true;
			ConfigTracker.logStartUpdateCache(config);
			if (cache.saveConfig(config)) {
				this.configVersion = config.getConfigVersion();
				ConfigTracker.logCacheUpdateSuccess(oldConfigVersion, config);
				ShortCodeCache.getInstance().saveShortCode(config.getModulesId());
				updating = false;
				return true;
			} else {
				ConfigTracker.logCacheUpdateFailed(oldConfigVersion, config);
			}
			updating = false;
		}
		return false;
	}

	/**
	 * Runs on the main looper. MSG_STRING delivers an error text, and MSG_CONFIG delivers the
	 * config only if it still has a config list. Any other what value is ignored.
	 */
	private static class ConfigHandler extends Handler {
		static final int MSG_STRING = 0x01;
		static final int MSG_CONFIG = 0x02;
		private final ConfigListener callback;

		ConfigHandler(ConfigListener callback) {
			super(Looper.getMainLooper());
			this.callback = callback;
		}

		@Override
		public void handleMessage(@NonNull Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case MSG_STRING:
					String message = (String) msg.obj;
					callback.onConfigError(message);
					break;
				case MSG_CONFIG:
					ConfigDto configDto = (ConfigDto) msg.obj;
					if (ConfigValidator.hasConfigList(configDto)) {
						callback.onConfigLoaded(configDto);
					} else {
						callback.onConfigError("configDto is invalid");
					}
					break;
			}
		}
	}

	private void sendStringMessage(ConfigHandler handler, String message) {
		Message msg = handler.obtainMessage();
		msg.what = ConfigHandler.MSG_STRING;
		msg.obj = message;
		handler.sendMessage(msg);
	}

	private void sendConfigMessage(ConfigHandler handler, ConfigDto configDto) {
		Message msg = handler.obtainMessage();
		msg.what = ConfigHandler.MSG_CONFIG;
		msg.obj = configDto;
		handler.sendMessage(msg);
	}

	/**
	 * An empty target version skips the equality check in pullConfigInternal, so the fetch always
	 * goes ahead.
	 */
	private void pullConfig(final ConfigListener configListener) {
		pullConfigInternal("", configListener);
	}

	private void pullConfigInternal(String targetVersion, ConfigListener listener) {
		// The current version is read before the pull is claimed. It is used for the skip check,
		// for the request and as the old version in cache logs.
		String configVersion = getConfigVersion();
		ConfigHandler callback = new ConfigHandler(listener);

		if (!pulling.compareAndSet(false, true)) {
			//if config being pulled, just return directly
			sendStringMessage(callback, "config is pulling, just return");
			return;
		}

		ConfigDto newConfig;

		// Example: with cached "12", target "12" returns early. Target "13" or "" goes on to
		// fetch.
		if (!TextUtils.isEmpty(targetVersion)
				&& TextUtils.equals(configVersion, targetVersion)) {
			pulling.set(false);
			sendStringMessage(callback, "config version has been updated, just return");
			return;
		}

		// The protocol string comes from the registry's modules through ConfigService; with none
		// there is nothing to request.
		String protocol = ConfigService.getInstance().getConfigProtocols();
		if (TextUtils.isEmpty(protocol)) {
			pulling.set(false);
			sendStringMessage(callback, "config protocol is null, just return");
			return;
		}

		ConfigTracker.logStartRequest(configVersion, targetVersion);
		newConfig = httpClient.fetchConfig(configVersion, protocol);
		if (ConfigValidator.hasConfigList(newConfig)) {
			ConfigTracker.logRequestSuccess();
			// An incremental response is merged into the currently cached config. The merge may
			// return null, which the check below turns into "update cache failed".
			if (newConfig.isIncremental()) {
				newConfig = mergeConfigDto(cache.loadConfig(), newConfig);
			}

			// Short-circuit: updateCache only runs when the merged or full config still has a
			// list.
			if (!ConfigValidator.hasConfigList(newConfig)
					|| !updateCache(configVersion, newConfig)) {
				sendStringMessage(callback, "update cache failed");
			} else {
				sendConfigMessage(callback, newConfig);
			}
		} else {
			ConfigTracker.logRequestFailed(configVersion);
			sendStringMessage(callback, "pull configDto or list is null:" + newConfig);
		}
		pulling.set(false);
	}

	/**
	 * 合并差量配置
	 *
	 * @param oldConfigDto 老配置对象
	 * @param diffConfigDto 新的差量配置对象
	 * @return 合并后的配置对象
	 */
	@Nullable
	private ConfigDto mergeConfigDto(ConfigDto oldConfigDto, ConfigDto diffConfigDto) {
		// Changes and returns the cached object itself. Its module ids and version are replaced by
		// the diff's. Each diff module is matched by name to the first old module with that name:
		// a match gets the diff's protocol version plus every non-empty entry, and an unmatched
		// module is appended. Example: old A {x:1,y:2} plus diff A {y:3,z:""} gives A {x:1,y:3}.
		// Empty values never remove keys.
		ConfigLogger.error(TAG, "mergeConfigDto oldConfigDto : " + oldConfigDto
				+ " diffConfigDto " + diffConfigDto);

		if (!ConfigValidator.hasConfigList(oldConfigDto)) {
			ConfigTracker.logMergeError("", "", "incremental but no cache");
			return null;
		}

		if (!ConfigValidator.hasConfigList(diffConfigDto)) {
			ConfigTracker.logMergeError(oldConfigDto.getConfigVersion(), "", "new ConfigDto or its config list is null");
			return null;
		}

		// Returns null when the diff has the same version as the cache, so the caller reports a
		// failure and does not save.
		if (TextUtils.equals(oldConfigDto.getConfigVersion(), diffConfigDto.getConfigVersion())) {
			ConfigTracker.logMergeError(oldConfigDto.getConfigVersion(), diffConfigDto.getConfigVersion(),
					"new config version is same with old one");
			return null;
		}

		// Any exception during the walk is logged and turns into null, so the partly changed
		// object is reported as "update cache failed" and not saved.
		try {
			oldConfigDto.setModulesId(diffConfigDto.getModulesId());
			oldConfigDto.setConfigVersion(diffConfigDto.getConfigVersion());

			for (ModuleConfigDto diffModuleConfigDto : diffConfigDto.getConfigList()) {
				ModuleConfigDto target = null;
				for (ModuleConfigDto oldModuleConfigDto : oldConfigDto.getConfigList()) {
					if (TextUtils.equals(diffModuleConfigDto.getModule(), oldModuleConfigDto.getModule())) {
						target = oldModuleConfigDto;
						break;
					}
				}

				if (target != null) {
					target.setProtocolVersion(diffModuleConfigDto.getProtocolVersion());

					for (Map.Entry<String, String> diffConfigEntry :
							diffModuleConfigDto.getModuleConfigs().entrySet()) {
						if (!TextUtils.isEmpty(diffConfigEntry.getValue())) {
							target.getModuleConfigs().put(diffConfigEntry.getKey(), diffConfigEntry.getValue());
						}
					}
				} else {
					// 不在本地缓存中，新增
					oldConfigDto.getConfigList().add(diffModuleConfigDto);
				}
			}
		} catch (Exception e) {
			ConfigTracker.logMergeError(oldConfigDto.getConfigVersion(), diffConfigDto.getConfigVersion(), e.getMessage());
			e.printStackTrace();
			return null;
		}

		ConfigTracker.logMergeSuccess();
		return oldConfigDto;
	}

}
