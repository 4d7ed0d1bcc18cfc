package framework.core.lib.game.cache;

import android.content.Context;

import com.cocos.vs.game.bean.HomeInfoBean;

import sdk.vs.base.core.SdkCore;

/**
 * Keeps the last home page that the server sent, as JSON in the instant games' preferences.
 */
public class HomeInfoCache {
    private static final String PREFS = "vs_home_info";
    private static final String KEY = "home_info";

    public static void saveHomeInfo(HomeInfoBean homeInfo) {
        Context context = SdkCore.getContext();
        if (context == null || homeInfo == null) {
            return;
        }
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString(KEY, SdkCore.gson.toJson(homeInfo)).apply();
    }

    /**
     * The last home page kept, or null if there is none.
     */
    public static HomeInfoBean getHomeInfo() {
        Context context = SdkCore.getContext();
        if (context == null) {
            return null;
        }
        String json = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY, null);
        return json == null ? null : SdkCore.gson.fromJson(json, HomeInfoBean.class);
    }
}
