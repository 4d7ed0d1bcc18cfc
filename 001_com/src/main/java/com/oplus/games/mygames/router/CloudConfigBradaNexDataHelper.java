/*
 * Router service registered under "get_cloud_config_h5_games_data" that adds the given listener to
 * ExploreAnalytics. A null listener is ignored, and the call returns true either way.
 */
package com.oplus.games.mygames.router;

import androidx.annotation.Keep;

import com.heytap.cdo.component.annotation.RouterService;
import com.oplus.games.explore.ExploreAnalytics;

import router.RouterFunction;
import listener.H5GameDataListener;

@Keep
@RouterService(interfaces = RouterFunction.class, key = "get_cloud_config_h5_games_data")
public class CloudConfigBradaNexDataHelper implements RouterFunction<H5GameDataListener, Boolean> {
    private static final String TAG = "CloudConfigH5GamesDataHelper";
    @Override
    public Boolean call(H5GameDataListener listener) {
        if (listener != null ) {
            ExploreAnalytics.INSTANCE.addH5GameDataListener(listener);
        }
        return true;
    }
}
