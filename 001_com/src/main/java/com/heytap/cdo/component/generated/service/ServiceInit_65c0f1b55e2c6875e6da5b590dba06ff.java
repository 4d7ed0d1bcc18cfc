/*
 * Binds each platform service interface to one implementation under default_service_key, with true
 * as the last flag. The services are files, stats, image loading, logging, event bus, cache,
 * schedulers, config, transactions, network and shared preferences. That makes eleven bindings,
 * one per interface, and no router entries. ServiceLoaderInit runs this group second, right after
 * the first URI annotation group.
 */
package com.heytap.cdo.component.generated.service;

import com.heytap.cdo.component.service.ServiceRegistry;
import com.nearme.cache.ICacheManager;
import com.nearme.config.IConfigXService;
import com.nearme.event.IEventBus;
import com.nearme.file.IFileService;
import com.nearme.imageloader.ImageLoader;
import com.nearme.log.ILogService;
import com.nearme.network.INetRequestEngine;
import com.nearme.scheduler.ISchedulers;
import com.nearme.sp.ISharedPreference;
import com.nearme.stat.ICdoStat;
import com.nearme.transaction.ITransactionManager;

import services.TransactionManagerComponent;

public class ServiceInit_65c0f1b55e2c6875e6da5b590dba06ff {

	public static void init() {
		ServiceRegistry.register(IFileService.class, "default_service_key", files.FileServiceImpl.class, true);
		ServiceRegistry.register(ICdoStat.class, "default_service_key", com.nearme.platform.stat.StatComponent.class, true);
		ServiceRegistry.register(ImageLoader.class, "default_service_key", com.nearme.imageloader.GlideImageLoader.class, true);
		ServiceRegistry.register(ILogService.class, "default_service_key", com.nearme.log.LogServiceImpl.class, true);
		ServiceRegistry.register(IEventBus.class, "default_service_key", com.nearme.event.EventBusImpl.class, true);
		// ICacheManager is served by an image-cache component, so cache requests made through this
		// interface reach that class.
		ServiceRegistry.register(ICacheManager.class, "default_service_key", app.imagecache.ImageCacheComponent.class, true);
		ServiceRegistry.register(ISchedulers.class, "default_service_key", services.SchedulerProvider.class, true);
		ServiceRegistry.register(IConfigXService.class, "default_service_key", com.nearme.platform.configx.ConfigXServiceImpl.class, true);
		// TransactionManagerComponent is the only implementation here referenced through an import
		// instead of a fully qualified name.
		ServiceRegistry.register(ITransactionManager.class, "default_service_key", TransactionManagerComponent.class, true);
		ServiceRegistry.register(INetRequestEngine.class, "default_service_key", com.nearme.network.extend.NetEngineComponent.class, true);
		ServiceRegistry.register(ISharedPreference.class, "default_service_key", com.nearme.sp.SharedPreferenceProvider.class, true);
	}
}
