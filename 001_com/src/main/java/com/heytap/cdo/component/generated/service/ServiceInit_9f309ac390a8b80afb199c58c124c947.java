package com.heytap.cdo.component.generated.service;

import com.heytap.cdo.component.service.ServiceRegistry;
import com.oplus.games.core.comp.AppInitializer;

public class ServiceInit_9f309ac390a8b80afb199c58c124c947 {

	/**
	 * Registers the stat init (MbaCheckInit) as an AppInitializer under STAT_APP_INIT, then the
	 * SDK support init under its class name. ServiceLoaderInit runs this group last.
	 */
	public static void init() {
		ServiceRegistry.register(AppInitializer.class, "STAT_APP_INIT", com.oplus.games.stat.MbaCheckInit.class, true);
		ServiceRegistry.register(AppInitializer.class, "com.oplus.games.sdk_support.SdkSupportAppInit", com.oplus.games.sdk_support.SdkSupportAppInit.class, true);
	}
}
