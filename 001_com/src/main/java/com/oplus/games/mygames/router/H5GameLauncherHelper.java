/*
 * Router service registered under "launcher_h5_game" that passes the context, package name, URL
 * and extra parameters unchanged to H5Navigator.launchH5Game. It returns true without checking
 * whether the launch worked.
 */
package com.oplus.games.mygames.router;

import android.content.Context;

import androidx.annotation.Keep;

import com.heytap.cdo.component.annotation.RouterService;

import router.RouterFunction3;
import app.bradanex.H5Navigator;

import java.util.HashMap;

@Keep
@RouterService(interfaces = RouterFunction3.class, key = "launcher_h5_game")
public class H5GameLauncherHelper implements RouterFunction3<Context, String, String,
        HashMap<String, String>, Boolean> {
    private static final String TAG = "H5GameLauncherHelper";
    @Override
    public Boolean call(Context context, String pkgName, String url, HashMap<String, String> params) {
        H5Navigator.INSTANCE.launchH5Game(context, pkgName, url, params);
        return true;
    }
}
