/*
 * Two providers registered with the router under string keys: one reports
 * MainGameActivity.initialized, and the nested one maps an activity to a page number. @Keep stops
 * code shrinking from removing or renaming them, since the router looks them up by annotation.
 */
package com.oplus.games.utils;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;

import com.heytap.cdo.component.annotation.RouterService;
import com.oplus.games.ui.main.MainGameActivity;

import router.RouterFunction;
import router.RouterSupplier;

@RouterService(interfaces = RouterSupplier.class, key = "HasMainGameActivity")
@Keep
public class MainActivityUtil implements RouterSupplier<Boolean> {
    @Override
    public Boolean call() {
        return MainGameActivity.initialized;
    }

    @RouterService(interfaces = RouterFunction.class, key = "GetSelectPage")
    @Keep
    public static class PageSelectUtil implements RouterFunction<AppCompatActivity,Integer>{
        @Override
        public Integer call(AppCompatActivity appCompatActivity) {
            // This matches on the simple class name, so only classes whose own names end with one
            // of these suffixes give 1. A null activity throws.
            if (appCompatActivity.getClass().getSimpleName().endsWith("TemplateWebViewActivity") || appCompatActivity.getClass().getSimpleName().endsWith("GameDetailActivity")) {
                return 1;
            } else {
                return 0;
            }
        }
    }
}
