/*
 * Registers more router callbacks for launching apps, the privacy agreement, the usage-permit
 * dialog and H5 game data, plus the AppStringService implementation, all with true as the last
 * flag. Implementations are nested classes of MyGamesRouter and MyGamesRouterImpl, or standalone
 * router classes.
 */
package com.heytap.cdo.component.generated.service;

import com.heytap.cdo.component.service.ServiceRegistry;

import router.RouterFunction;
import router.RouterBiFunction;
import router.RouterFunction2;
import router.RouterFunction3;

import providers.AppStringService;

public class ServiceInit_6411d5897d9ba28cc637961f8f79a517 {

	public static void init() {
		ServiceRegistry.register(RouterFunction.class, "launch_app", com.oplus.games.mygames.api.MyGamesRouter.LaunchApp.class, true);
		ServiceRegistry.register(RouterFunction.class, "pravicy_agreement", com.oplus.games.mygames.ui.settings.about.PrivacyAgreementInitializer.class, true);
		ServiceRegistry.register(RouterFunction.class, "get_game_init_play_time", com.oplus.games.mygames.api.MyGamesRouter.GameInitPlayTime.class, true);
		ServiceRegistry.register(RouterFunction.class, "get_h5_game_local_web_res", com.oplus.games.mygames.api.MyGamesRouter.H5GameLocalWebRes.class, true);
		// The H5 game database and data-update entries use different interfaces, RouterBiFunction
		// here and RouterFunction3 below, even though they cover the same data.
		ServiceRegistry.register(RouterBiFunction.class, "h5_games_sort", com.oplus.games.mygames.router.MyGamesRouterImpl.BradaNexSortHelper.class, true);
		ServiceRegistry.register(RouterBiFunction.class, "h5_app_database", com.oplus.games.mygames.router.H5GameDBRouterImpl.class, true);
		// AppStringService is the only non-router interface in this group.
		ServiceRegistry.register(AppStringService.class, "default_service_key", strings.AppStringServiceImpl.class, true);
		ServiceRegistry.register(RouterFunction2.class, "useage_permit_dialog", com.oplus.games.mygames.router.MyGamesRouterImpl.UseagePermitDlgHelper.class, true);
		ServiceRegistry.register(RouterFunction3.class, "h5_app_data_update", com.oplus.games.mygames.router.H5GameDataRouterImpl.class, true);
	}
}
