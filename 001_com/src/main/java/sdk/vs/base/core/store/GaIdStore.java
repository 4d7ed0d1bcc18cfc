package sdk.vs.base.core.store;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.cocos.vs.core.bean.GameListBean;
import com.cocos.vs.core.bean.LoginBean;

import sdk.vs.base.core.SdkCore;

/**
 * The instant games' stored values (shared preferences "cocos_store"): the host's channel and ad
 * ids and the signed-in user.
 */
public class GaIdStore {
    private static final String PREFS_NAME = "cocos_store";
    private static final String KEY_CHANNEL_ID = "channel_id";
    private static final String KEY_AD_ID = "ad_id";
    private static final String KEY_USER_INFO = "user_info";
    private static final String KEY_GAME_LIST = "game_list";

    private static SharedPreferences prefs() {
        return SdkCore.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getChannelId() {
        return prefs().getString(KEY_CHANNEL_ID, "");
    }

    public static void setChannelId(String channelId) {
        prefs().edit().putString(KEY_CHANNEL_ID, channelId).apply();
    }

    public static String getAdId() {
        return prefs().getString(KEY_AD_ID, "");
    }

    public static void setAdId(String adId) {
        prefs().edit().putString(KEY_AD_ID, adId).apply();
    }

    /**
     * The stored user, or null when no one signed in.
     */
    public static LoginBean getUserInfo() {
        String json = prefs().getString(KEY_USER_INFO, null);
        return TextUtils.isEmpty(json) ? null : SdkCore.gson.fromJson(json, LoginBean.class);
    }

    public static void saveLoginBean(LoginBean loginBean) {
        prefs().edit().putString(KEY_USER_INFO, loginBean == null ? null : SdkCore.gson.toJson(loginBean)).apply();
    }

    /**
     * The last game list the server gave, or null before the first one.
     */
    public static GameListBean getGameList() {
        String json = prefs().getString(KEY_GAME_LIST, null);
        return TextUtils.isEmpty(json) ? null : SdkCore.gson.fromJson(json, GameListBean.class);
    }

    public static void saveGameList(GameListBean gameList) {
        prefs().edit().putString(KEY_GAME_LIST, gameList == null ? null : SdkCore.gson.toJson(gameList)).apply();
    }

    /**
     * The highest gift id of the game that the user was shown; -1 when none is stored.
     */
    public static int getMaxGiftId(int gameId) {
        return prefs().getInt("max_gift_id_" + gameId, -1);
    }

    /**
     * The advertising id kept for the host login; "" before one is saved.
     */
    public static String getGaId() {
        return prefs().getString("ga_id", "");
    }

    public static void saveGaId(String gaId) {
        prefs().edit().putString("ga_id", gaId).apply();
    }

    /**
     * The server's clock and the local clock at the same moment (Setting measures times from
     * them); 0 before the first pair is saved.
     */
    public static long getServerTimeBase() {
        return prefs().getLong("server_time_base", 0);
    }

    public static void setServerTimeBase(long time) {
        prefs().edit().putLong("server_time_base", time).apply();
    }

    public static long getLocalTimeBase() {
        return prefs().getLong("local_time_base", 0);
    }

    public static void setLocalTimeBase(long time) {
        prefs().edit().putLong("local_time_base", time).apply();
    }

    /**
     * Which of a game page's messages a debug build logs: 1 its console, 2 its alerts, 0 none.
     */
    public static int getConsoleLogMode() {
        return prefs().getInt("console_log_mode", 0);
    }

    /**
     * Whether the games start with their sound off (the user's stored choice; off by default).
     */
    public static boolean shouldMuteGame() {
        return prefs().getBoolean("mute_game", false);
    }

    /**
     * The position in the recommended games that the game space's recommend button showed last
     * (-1: none yet).
     */
    public static int getRecommendPosition() {
        return prefs().getInt("recommend_position", -1);
    }

    public static void saveRecommendPosition(int position) {
        prefs().edit().putInt("recommend_position", position).apply();
    }

    /**
     * Whether the games' sound is kept off (the stored silent state; off by default).
     */
    public static boolean isRingerSilent() {
        return prefs().getBoolean("ringer_silent", false);
    }

    public static void saveMaxGiftId(int gameId, int maxGiftId) {
        prefs().edit().putInt("max_gift_id_" + gameId, maxGiftId).apply();
    }

    /**
     * How a test build loads a game's package: 0 from its url, 1 from a local file (the stored
     * choice; 0 by default).
     */
    public static int getLoadType() {
        return prefs().getInt("load_type", 0);
    }

    /**
     * Whether the user agreed to the launcher's policy (false until then).
     */
    public static boolean isPolicyAgreed() {
        return prefs().getBoolean("policy_agreed", false);
    }

    public static void setPolicyAgreed(boolean agreed) {
        prefs().edit().putBoolean("policy_agreed", agreed).apply();
    }
}
