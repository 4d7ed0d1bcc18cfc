/*
 * Singleton entry point of the config service. It builds a ConfigRegistry, a ConfigManager over an
 * HTTP fetcher helper and a preference-backed cache, and a HeaderHandler. Configs that are loaded
 * or pulled are split per module, and each module is posted to the main thread, where the
 * registry's ConfigItem with the same name gets updateConfig. The header handler's callbacks start
 * pulls. HTTP, logging and statistics delegates are handed to their helpers.
 */
package com.nearme.config;

import androidx.annotation.NonNull;

import android.os.Handler;
import android.os.Looper;

import app.config2.ConfigLogger;
import app.config2.ConfigTracker;
import app.config2.ShortCodeCache;
import app.listener.ConfigListener;
import app.listener.ResultListener;
import log.ILogger;
import app.config2.model.ConfigItem;
import modules.ConfigRegistry;
import config2.HeaderHandler;
import config2.ConfigFetcherHelper;
import config2.HeaderHandlerContract;
import config2.ConfigFetcher;
import config2.ConfigUrls;
import stat.ConfigStatListener;
import app.config2.stat.ConfigStatReporter;
import convert.DtoConverter;

import com.heytap.cdo.config.domain.model.ConfigDto;
import com.heytap.cdo.config.domain.model.ModuleConfigDto;
import com.nearme.common.util.AppUtil;
import com.nearme.config.cache.PrefConfigCache;

import java.util.HashMap;
import java.util.Map;

/**
 * 配置服务实现类
 */
public class ConfigService implements IConfigXService {

	/**
	 * Its modules determine the protocol string and request headers, and its items receive the
	 * dispatched module configs.
	 */
	private ConfigRegistry registry;
	private ConfigManager configManager;
	private HeaderHandlerContract headerProvider;

	public static ConfigService getInstance() {
		return ServiceHolder.INSTANCE;
	}

	@Override
	public void init() {

	}

	@Override
	public void destroy() {

	}

	/**
	 * The version is set to null first, in memory and in the cache. The cache clear then runs on
	 * ConfigManager's executor.
	 */
	@Override
	public void clearConfig() {
		configManager.setConfigVersion(null);
		configManager.clearCache();
	}

	public String getConfigVersion() {
		return configManager.getConfigVersion();
	}

	public ConfigDto getCachedConfig() {
		return configManager.getCachedConfig();
	}

	@Override
	public ConfigRegistry getRegistry() {
		return this.registry;
	}

	@Override
	public Map<String, String> getRequestHeader() {
		// When the registry is disabled, a new empty map is returned; otherwise headers are built
		// from the current protocol string.
		if (registry.isEnabled()) {
			return headerProvider.buildHeaders(getConfigProtocols());
		}
		return new HashMap<>();
	}

	@Override
	public String getConfigProtocols() {
		// The key that ShortCodeCache gives for the registered modules; when it is empty,
		// ConfigManager skips every pull.
		return ShortCodeCache.getInstance().getCacheKey(registry.getModules());
	}

	@Override
	public void handleResponseHeader(Map<String, String> responseHeaders) {
		// Headers arriving during a pull are not passed to the header handler, whose callbacks
		// would start another pull.
		if (!configManager.isPulling()) {
			headerProvider.handleResponseHeader(responseHeaders);
		}
	}

	@Override
	public void loadAllConfig() {
		// A loaded config is logged and dispatched; errors are only logged.
		configManager.loadConfigFromCache(new ConfigListener() {
			@Override
			public void onConfigLoaded(@NonNull ConfigDto config) {
				ConfigTracker.logLoadSuccess(config);
				ConfigService.getInstance().dispatchConfig(config);
			}

			@Override
			public void onConfigError(String s) {
				ConfigTracker.logLoadError(s);
			}
		});
	}

	@Override
	public void pullConfig(String key) {
		// The key is the target version for requestConfig; the pull is skipped if that version is
		// already cached.
		configManager.requestConfig(key, new ConfigListener() {
			@Override
			public void onConfigLoaded(@NonNull ConfigDto config) {
				ConfigTracker.logPullSuccess();
				ConfigService.this.dispatchConfig(config);
			}

			@Override
			public void onConfigError(String s) {
				ConfigTracker.logPullError(s);
			}
		});
	}

	@Override
	public void setHttpDelegate(ConfigFetcher httpDelegate) {
		configManager.getHttpClient().setConfigSource(httpDelegate);
	}

	@Override
	public void setLogDelegate(ILogger logDelegate) {
		ConfigLogger.setLogger(logDelegate);
	}

	@Override
	public void setStatDelegate(ConfigStatListener configStatListener) {
		ConfigStatReporter.getInstance().setStatListener(configStatListener);
	}


	@Override
	public void useTestServer(boolean value) {
		ConfigUrls.setDebugEnabled(value);
	}

	/**
	 * The instance is created when the holder class is first initialised, on the first getInstance
	 * call.
	 */
	public static class ServiceHolder {
		static ConfigService INSTANCE = new ConfigService();
	}

	/**
	 * AppUtil.getAppContext() must already be available when getInstance is first called, because
	 * the preference cache is built here.
	 */
	private ConfigService() {
		this.registry = new ConfigRegistry();
		this.configManager = new ConfigManager(new ConfigFetcherHelper(), new PrefConfigCache(
				AppUtil.getAppContext(),
				new DtoConverter()));
		// On success the cache clear is queued before the pull on the same single-thread executor,
		// so the pull runs against an emptied cache.
		this.headerProvider = new HeaderHandler(new ResultListener() {
			@Override
			public void onSuccess(String protocol) {
				configManager.clearCache();
				pullConfig(protocol);
			}

			@Override
			public void onFailure(String protocol) {
				pullConfig(protocol);
			}
		});
	}

	private void dispatchConfig(@NonNull ConfigDto configDto) {
		for (ModuleConfigDto moduleConfigDto : configDto.getConfigList()) {
			dispatchModule(moduleConfigDto);
		}
	}

	/**
	 * Modules with no registered item are ignored. Each module gets its own main-thread post.
	 */
	private void dispatchModule(@NonNull final ModuleConfigDto module) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				ConfigItem item = registry.getItem(module.getModule());
				if (item != null) {
					item.updateConfig(module);
				}
			}
		});
	}

}
