/*
 * Registers router callbacks and one data service with ServiceRegistry, each as an interface
 * class, a string key and an implementation class, all with true as the last flag. The interface
 * sets which callback shape an entry belongs to: RouterSupplier, RouterFunction, RouterBiFunction,
 * RouterFunction2 or RouterFunction3. Across all the ServiceInit groups, no key repeats within the
 * same interface. Keys are plain strings, so a caller must use exactly this text.
 */
package com.heytap.cdo.component.generated.service;

import com.heytap.cdo.component.service.ServiceRegistry;

import router.RouterSupplier;
import router.RouterFunction;
import router.RouterBiFunction;
import router.RouterFunction2;
import router.RouterFunction3;

import toolbox.ToolboxDataService;

public class ServiceInit_4d382d22ecd7516b4e63f7814a5caecb {

	public static void init() {
		// Both RouterSupplier entries are nested classes of one router class, which also supplies
		// the cocos_init and cocos_startGame entries.
		ServiceRegistry.register(RouterSupplier.class, "cocos_available", com.oplus.games.router.OOSRouterImpl.CocosAvailable.class, true);
		ServiceRegistry.register(RouterSupplier.class, "epic_preload", com.oplus.games.router.OOSRouterImpl.EpicPreload.class, true);
		// RouterFunction entries come partly from nested classes of two router classes and partly
		// from standalone helpers in the mygames router package.
		ServiceRegistry.register(RouterFunction.class, "cocos_init", com.oplus.games.router.OOSRouterImpl.CocosInit.class, true);
		ServiceRegistry.register(RouterFunction.class, "get_cloud_config_h5_games_data", com.oplus.games.mygames.router.CloudConfigBradaNexDataHelper.class, true);
		ServiceRegistry.register(RouterFunction.class, "verify_package", com.oplus.games.mygames.router.VerifyGamesRequestRouter.class, true);
		ServiceRegistry.register(RouterFunction.class, "application_onCrate_main", com.oplus.games.router.ExpRouterImpl.ApplicationInit.class, true);
		ServiceRegistry.register(RouterFunction.class, "exp_module_init", com.oplus.games.router.ExpRouterImpl.FireBaseInit.class, true);
		ServiceRegistry.register(RouterFunction.class, "get_achieve_egg_data", com.oplus.games.mygames.router.AchivementDataHelper.class, true);
		// get_cloud_config_data is registered under RouterBiFunction, while
		// get_cloud_config_h5_games_data above is registered under RouterFunction, so the two keys
		// belong to different interfaces.
		ServiceRegistry.register(RouterBiFunction.class, "get_cloud_config_data", com.oplus.games.mygames.router.CloudConfigDataHelper.class, true);
		ServiceRegistry.register(RouterBiFunction.class, "cocos_startGame", com.oplus.games.router.OOSRouterImpl.CocosStartGame.class, true);
		ServiceRegistry.register(RouterBiFunction.class, "other_process_init", com.oplus.games.router.ExpRouterImpl.OtherProcessInit.class, true);
		ServiceRegistry.register(RouterBiFunction.class, "upload_game_list", com.oplus.games.mygames.router.UploadGameListHelper.class, true);
		ServiceRegistry.register(RouterBiFunction.class, "get_new_version_data", com.oplus.games.mygames.router.UpgradeVersionDataHelper.class, true);
		ServiceRegistry.register(RouterBiFunction.class, "get_app_new_version_info", com.oplus.games.router.AppUpgradeInfoHelper.class, true);
		ServiceRegistry.register(RouterBiFunction.class, "get_game_score_data", com.oplus.games.mygames.router.GameScoreDataHelper.class, true);
		ServiceRegistry.register(RouterBiFunction.class, "get_h5_game_rank_data", com.oplus.games.mygames.router.H5GameDataHelper.class, true);
		// RouterFunction2 and RouterFunction3 each have exactly one entry in this group.
		ServiceRegistry.register(RouterFunction2.class, "upload_game_play_time", com.oplus.games.mygames.router.UploadGamePlayTime.class, true);
		ServiceRegistry.register(RouterFunction3.class, "launcher_h5_game", com.oplus.games.mygames.router.H5GameLauncherHelper.class, true);
		// ToolboxDataService uses "default_service_key", the same key the other groups use for
		// interfaces with a single implementation.
		ServiceRegistry.register(ToolboxDataService.class, "default_service_key", com.oplus.games.toolboxnetwork.ToolboxNetworkService.class, true);
	}
}
