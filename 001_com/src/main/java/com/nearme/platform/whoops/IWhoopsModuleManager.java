package com.nearme.platform.whoops;

/**
 * The whoops module manager: the platform's manager of the modules it loads.
 */
public interface IWhoopsModuleManager {
}
