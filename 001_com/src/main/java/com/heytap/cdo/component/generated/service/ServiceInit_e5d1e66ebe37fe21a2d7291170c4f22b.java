/*
 * Registers MainActivityUtil as the RouterSupplier for HasMainGameActivity, its nested
 * PageSelectUtil as the RouterFunction for GetSelectPage, and a launcher icon service as the
 * implementation of LauncherIconProvider.
 */
package com.heytap.cdo.component.generated.service;

import com.heytap.cdo.component.service.ServiceRegistry;
import com.oplus.games.utils.MainActivityUtil;

import router.RouterSupplier;
import router.RouterFunction;

import app.strings.LauncherIconProvider;

public class ServiceInit_e5d1e66ebe37fe21a2d7291170c4f22b {

	public static void init() {
		ServiceRegistry.register(RouterSupplier.class, "HasMainGameActivity", MainActivityUtil.class, true);
		ServiceRegistry.register(LauncherIconProvider.class, "default_service_key", games.launcher.LauncherIconService.class, true);
		ServiceRegistry.register(RouterFunction.class, "GetSelectPage", MainActivityUtil.PageSelectUtil.class, true);
	}
}
