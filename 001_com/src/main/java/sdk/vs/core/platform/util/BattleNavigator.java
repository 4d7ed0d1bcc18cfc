package sdk.vs.core.platform.util;

import android.content.Context;
import android.content.Intent;

import com.cocos.vs.core.bean.GameListBean;
import com.cocos.vs.core.bean.cache.GameInfoCache;
import com.cocos.vs.core.bean.cache.UserInfoCache;
import com.cocos.vs.manager.module.gameloading.GameLoadingActivity;

/**
 * Opens the instant games' screens: a game's loading screen (which downloads a Cocos game's
 * package), the H5 game's web screen and the Cocos runtime's game screen.
 */
public class BattleNavigator {
    /** Game type of an H5 game (GameListBean.GameInfo.gameType: 0 votes, 1 H5). */
    public static final int GAME_TYPE_H5 = 1;
    /** launchFrom ("where") of a game opened from the lists: its local package is launched. */
    public static final int WHERE_LOCAL = 2;

    public static final String H5_GAME_ACTIVITY = "com.cocos.vs.h5.module.singlegame.SingleGameWebActivity";
    public static final String GAME_ACTIVITY = "com.cocos.vs.runtime.GameActivity";

    /**
     * Starts a game from a list: an H5 game opens its page in the web screen, any other game its
     * loading screen, which downloads the package when it is not on disk yet.
     */
    public static void startGame(Context context, int gameId, int gameMode, int gameType) {
        Intent intent;
        if (gameType == GAME_TYPE_H5) {
            GameListBean.GameInfo gameInfo = GameInfoCache.getInstance().getGameInfo(gameId);
            intent = new Intent().setClassName(context, H5_GAME_ACTIVITY);
            intent.putExtra("gameUrl", gameInfo == null ? null : gameInfo.getGameLinkUrl());
            intent.putExtra("gameId", gameId);
        } else {
            intent = new Intent(context, GameLoadingActivity.class);
            intent.putExtra("gameId", gameId);
            intent.putExtra("where", WHERE_LOCAL);
        }
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Opens the downloaded game's package in the runtime's game screen.
     */
    public static void launch(Context context, String url, int gameId) {
        Intent intent = new Intent().setClassName(context, GAME_ACTIVITY);
        intent.putExtra("url", url);
        intent.putExtra("app_id", String.valueOf(gameId));
        intent.putExtra("user-id", String.valueOf(UserInfoCache.getInstance().getUserInfo() == null
                ? 0 : UserInfoCache.getInstance().getUserInfo().getUserId()));
        GameListBean.GameInfo gameInfo = GameInfoCache.getInstance().getGameInfo(gameId);
        if (gameInfo != null) {
            intent.putExtra("game_type", gameInfo.getGameType());
            intent.putExtra("icon", gameInfo.getGameImageUrl());
            intent.putExtra("name", gameInfo.getGameName());
        }
        context.startActivity(intent);
    }

    /**
     * Opens a battle's game in the runtime's game screen with the opponent's room data;
     * requestCode 1 has the result go back to the battle room.
     */
    public static void launch(Context context, String url, int userId, String nickName, String headUrl, String sex,
                              int roomId, int roomKey, int gameId, int userType, int requestCode) {
        Intent intent = new Intent().setClassName(context, GAME_ACTIVITY);
        intent.putExtra("url", url);
        intent.putExtra("app_id", String.valueOf(gameId));
        intent.putExtra("op_user_id", userId);
        intent.putExtra("op_nick_name", nickName);
        intent.putExtra("op_head_url", headUrl);
        intent.putExtra("op_sex", sex);
        intent.putExtra("op_room_id", roomId);
        intent.putExtra("op_room_key", roomKey);
        intent.putExtra("op_user_type", userType);
        intent.putExtra("requestCode", requestCode);
        context.startActivity(intent);
    }

    /**
     * Goes back to the battle room of this game (the battle layer keeps the room).
     */
    public static void launch(Context context, int roomId, int gameId, int mode, String nickName, String sex,
                              String headUrl, int userId, int userType) {
        vsroom.support.lib.battle.room.BattleRoomManager.getInstance().backToRoom(context, roomId, gameId, mode);
    }

    /**
     * Opens the user's own page; this app has no such screen (the home's "mine" tab has no
     * module), so nothing opens.
     */
    public static void openMine(Context context) {
        android.util.Log.w("BattleNavigator", "no mine screen in this app");
    }

    /**
     * Opens the instant games' home.
     */
    public static void openMainPage(Context context) {
        Intent intent = new Intent(context, com.cocos.vs.main.module.main.MainActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
