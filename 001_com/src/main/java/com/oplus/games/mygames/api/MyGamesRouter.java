/*
 * Exposes three functions through RouterService-annotated nested classes, each with its own string
 * key: serving a local web resource for a WebView request, returning a game's stored initial play
 * time in minutes for a package name, and launching an app by package name. Each class implements
 * RouterFunction and only forwards its single argument to another component. @Keep stops code
 * shrinking from removing or renaming these classes, which are referenced only through their
 * annotations.
 */
package com.oplus.games.mygames.api;

import android.content.Context;
import android.content.pm.LauncherApps;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import androidx.annotation.Keep;

import com.heytap.cdo.component.annotation.RouterService;
import com.oplus.games.mygames.MyGamesModule;
import com.oplus.games.mygames.api.impl.GamePlayTimeRepository;
import com.oplus.games.mygames.manager.WebResManager;
import com.oplus.games.mygames.utils.GameModeUtils;

import router.RouterFunction;

public class MyGamesRouter {
    @Keep
    @RouterService(
            key = "get_h5_game_local_web_res",
            interfaces = {RouterFunction.class})
    public static class H5GameLocalWebRes
            implements RouterFunction<WebResourceRequest, WebResourceResponse> {

        @Override
        public WebResourceResponse call(WebResourceRequest arg) {
            return WebResManager.WebResLoader.loadLocalResource(arg);
        }
    }

    @Keep
    @RouterService(
            key = "get_game_init_play_time",
            interfaces = {RouterFunction.class})
    public static class GameInitPlayTime implements RouterFunction<String, Long> {

        @Override
        public Long call(String arg) {
            return GamePlayTimeRepository.INSTANCE.getUseTimeMinutes(arg);
        }
    }

    @Keep
    @RouterService(
            key = "launch_app",
            interfaces = {RouterFunction.class})
    public static class LaunchApp implements RouterFunction<String, Object> {

        @Override
        public Object call(String arg) {
            // LauncherApps is fetched from the module context on every call and passed along with
            // the package name. The function produces no value, so it always returns null.
            GameModeUtils.launchAppByPackage(MyGamesModule.getContext(),
                    (LauncherApps) MyGamesModule.getContext().getSystemService(Context.LAUNCHER_APPS_SERVICE), arg);
            return null;
        }
    }
}
