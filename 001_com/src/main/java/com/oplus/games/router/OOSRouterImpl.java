/*
 * Registers router services for Cocos-related keys and a preload flag. isCocosSupported is
 * hard-wired to false, so cocos_available reports false and cocos_init does nothing. For the same
 * reason, cocos_startGame always takes its fallback and opens the given string as a URI.
 * epic_preload does not use that flag and reads a secure setting instead.
 */
package com.oplus.games.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.heytap.cdo.component.annotation.RouterService;

import log.Logger;

import compat.FeatureSupport;

import app.bridge.SettingsOps;

import router.RouterBiFunction;
import router.RouterFunction;
import router.RouterSupplier;

public class OOSRouterImpl {
    private static final String TAG = "OOSRouterImpl";


    /**
     * 是否为国内sku
     */
    private static boolean isChinaSku() {
        return FeatureSupport.isFeatureSupported("OP_FEATURE_SKU_CHINA");
    }


    /**
     * 是否支持cocos
     */
    private static boolean isCocosSupported() {
        return false;
    }


    @Keep
    @RouterService(interfaces = {RouterBiFunction.class}, key = "cocos_startGame")
    public static class CocosStartGame implements RouterBiFunction<Context, String, Object> {

        @Override
        public Object call(Context context, String type) {
            // Only an Activity context with a non-empty string starts anything; the string is
            // parsed as a URI and opened with ACTION_VIEW in a new task. Failures, such as no app
            // handling the URI, are logged and swallowed. The result is null in every case.
            if (!isCocosSupported() && context instanceof Activity) {
                try {
                    if (!TextUtils.isEmpty(type)) {
                        Uri uri = Uri.parse(type);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                } catch (Exception e) {
                    Logger.error(TAG, "jump error" + type);
                }
            }
            return null;
        }
    }


    @Keep
    @RouterService(interfaces = {RouterFunction.class}, key = "cocos_init")
    public static class CocosInit implements RouterFunction<Context, Object> {

        @Override
        public Object call(Context context) {
            return null;
        }
    }


    @Keep
    @RouterService(interfaces = {RouterSupplier.class}, key = "cocos_available")
    public static class CocosAvailable implements RouterSupplier<Boolean> {

        @Override
        public Boolean call() {
            return isCocosSupported();
        }

    }

    @Keep
    @RouterService(interfaces = {RouterSupplier.class}, key = "epic_preload")
    public static class EpicPreload implements RouterSupplier<Boolean> {
        @Override
        public Boolean call() {
            // True when the secure setting cocos_available is absent (default 1) or equals 1. Any
            // other value, such as 0, turns preload off.
            return SettingsOps.getSecureInt("cocos_available", 1) == 1;
        }
    }

}
