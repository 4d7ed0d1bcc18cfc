package sdk.vs.core.common.utils;

import com.cocos.vs.core.bean.GameIdBean;
import com.cocos.vs.core.bean.GameModuleBean;
import com.cocos.vs.core.bean.cache.GameInfoCache;

import java.util.Iterator;
import java.util.List;

/**
 * The home's strips that show the first games of a longer module list (the ten, eleven, twelve
 * and fourteen modules): prepareModule keeps only games that the game list knows, and
 * updateModule, after a game of the strip was opened, puts the first game not shown yet in its
 * place and the opened game at the end of the list.
 */
public class GameModuleHelper {

    public static GameModuleBean prepareModule(GameModuleBean moduleBean) {
        List<GameIdBean> games = moduleBean.getGameList();
        if (games != null) {
            Iterator<GameIdBean> it = games.iterator();
            while (it.hasNext()) {
                if (GameInfoCache.getInstance().getGameInfo(it.next().getGameId()) == null) {
                    it.remove();
                }
            }
            moduleBean.setGamIdListsPosition();
        }
        return moduleBean;
    }

    public static void updateModule(GameModuleBean moduleBean, int position, int shown) {
        List<GameIdBean> games = moduleBean.getGameList();
        if (games == null || games.size() <= shown || position < 0 || position >= shown) {
            return;
        }
        GameIdBean played = games.get(position);
        games.set(position, games.remove(shown));
        games.add(played);
        moduleBean.setGamIdListsPosition();
    }
}
