package com.nearme.platform;

import com.nearme.platform.account.IAccountManager;
import com.nearme.platform.config.ConfigProvider;
import com.nearme.platform.module.ModuleManager;
import com.nearme.platform.route.IRouteManager;
import com.nearme.platform.whoops.IWhoopsModuleManager;

import annotation.Exported;

/**
 * The service interface for cdo-platform module
 *
 */
@Exported
public interface IPlatformService {
    /** 初始化. */
    void init();

    /** 退出. */
    void exit();

    /**
     * Get the interface of module manager interface.
     *
     * @return The module manager.
     */
    ModuleManager getModuleManager();


    /**
     * Get route manager interface.
     */
    IRouteManager getRouteManager();

    /**
     * Get config-center service interface, to get configs.
     * @return The config center component.
     */
    ConfigProvider getConfigService();

    /**
     * Get the whoops module manager interface.
     */
    IWhoopsModuleManager getWhoopsModuleManager();
    /**
     * Get the accout manager interface.
     */
    IAccountManager getAccountManager();


    /**
     * Check whether app initializing network monitoring module or not.
     * @return result
     */
    boolean hasNetMonitor();
}
