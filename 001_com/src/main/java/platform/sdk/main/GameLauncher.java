package platform.sdk.main;

import android.app.Activity;
import android.text.TextUtils;

import com.cocos.vs.core.bean.GameListBean;
import com.cocos.vs.core.bean.cache.GameInfoCache;
import com.cocos.vs.interfacecore.login.ILoginInterface;
import com.cocos.vs.interfacefactory.FactoryManage;

import java.util.HashMap;
import java.util.Map;

import b.a.a.f.c_2;
import sdk.vs.core.platform.util.BattleNavigator;

/**
 * Hands the launcher's user over to the instant games: the host's login (HostLogin) is loaded
 * with the channel user's data, then the named game starts (when the game list knows it) or the
 * instant games' home opens, and the launcher closes.
 */
public class GameLauncher {
    private static final GameLauncher INSTANCE = new GameLauncher();

    public static GameLauncher getInstance() {
        return INSTANCE;
    }

    public void launch(Activity activity, String openId, String accessToken, String headIcon, String nickName,
                       String userSex, String userAge, String userAddress, String gameId, String deviceId) {
        Map<String, Object> param = new HashMap<>();
        param.put("openId", openId);
        param.put("token", accessToken);
        param.put("headPortraitUrl", headIcon);
        param.put("userName", nickName);
        param.put("userSex", userSex);
        param.put("userAge", userAge);
        param.put("userAddress", userAddress);
        param.put("cocosgame_game_id", gameId);
        param.put("cocosgame_device_id", deviceId);
        ILoginInterface login = FactoryManage.getInstance().initLoginFactory(c_2.LOGIN_HOST, param);
        login.init(activity.getApplication());
        login.setLoginParam(param);

        GameListBean.GameInfo gameInfo = TextUtils.isEmpty(gameId) || !TextUtils.isDigitsOnly(gameId)
                || !GameInfoCache.getInstance().isHaveGameInfo(Integer.parseInt(gameId))
                ? null : GameInfoCache.getInstance().getGameInfo(Integer.parseInt(gameId));
        if (gameInfo != null) {
            BattleNavigator.startGame(activity, gameInfo.getGameId(), gameInfo.getGameMode(), gameInfo.getGameType());
        } else {
            BattleNavigator.openMainPage(activity);
        }
        activity.finish();
    }
}
