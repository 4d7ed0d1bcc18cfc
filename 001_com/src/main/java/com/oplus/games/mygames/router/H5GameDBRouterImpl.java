/*
 * Router service registered under "h5_app_database" that returns the stored URL of an H5 app found
 * by package name. It returns "" when the package is empty or no database entry exists.
 */
package com.oplus.games.mygames.router;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.heytap.cdo.component.annotation.RouterService;

import router.RouterBiFunction;
import model.H5App;
import utils.BradaNexUtils;

@Keep
@RouterService(interfaces = RouterBiFunction.class, key = "h5_app_database")
public class H5GameDBRouterImpl implements RouterBiFunction<Context, String, String> {

    @Override
    public String call(Context context, String pkg) {
        if (TextUtils.isEmpty(pkg)) {
            return "";
        }
        H5App app = BradaNexUtils.getDbEntity(context, pkg);
        if (app == null) {
            return "";
        }
        return app.getUrl();
    }
}
