/*
 * Router service registered under "h5_app_data_update" that passes an H5 package's start time and
 * used time to BradaNexUtils.hasPlayedBetween. An empty package is ignored, and null is returned
 * in every case.
 */
package com.oplus.games.mygames.router;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.heytap.cdo.component.annotation.RouterService;

import router.RouterFunction3;
import utils.BradaNexUtils;

@Keep
@RouterService(interfaces = RouterFunction3.class, key = "h5_app_data_update")
public class H5GameDataRouterImpl implements RouterFunction3<Context, String, Long, Long, Object> {
    @Override
    public Object call(Context context, String pkg, Long startTime, Long usedTime) {

        if (TextUtils.isEmpty(pkg)) {
            return null;
        }
        BradaNexUtils.hasPlayedBetween(context, pkg, startTime, usedTime);
        return null;
    }
}
