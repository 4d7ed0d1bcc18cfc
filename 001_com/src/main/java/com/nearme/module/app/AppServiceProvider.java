/*
 * Contract for reaching the app's shared services: cache, schedulers, network engine, log, image
 * loader, event bus, transaction manager and preferences, plus flavor flags and foreground
 * listener registration. BaseApplicationLike implements it, forwards most getters to
 * ComponentManager and returns itself as the FlavorConfig.
 */
package com.nearme.module.app;

import com.nearme.cache.ICacheManager;
import com.nearme.event.IEventBus;
import com.nearme.imageloader.ImageLoader;
import com.nearme.log.ILogService;
import com.nearme.network.INetRequestEngine;
import com.nearme.scheduler.ISchedulers;
import com.nearme.sp.ISharedPreference;
import com.nearme.transaction.ITransactionManager;

public interface AppServiceProvider {

    ICacheManager getCacheManager();

    ISchedulers getSchedulers();

    INetRequestEngine getNetRequestEngine();

    ILogService getLogService();

    FlavorConfig getFlavor();

    void removeForegroundListener(ForegroundStateListener listener);

    ImageLoader getImageLoader();

    IEventBus getEventBus();

    ITransactionManager getTransactionManager();

    void addForegroundListener(ForegroundStateListener listener);

    ISharedPreference getSharedPreference2();
}
