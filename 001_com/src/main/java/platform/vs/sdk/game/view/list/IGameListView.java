package platform.vs.sdk.game.view.list;

import com.cocos.vs.core.bean.GameListBean;

/**
 * Takes the tap on a row of a plain game list (FictitiousAdapter's second form).
 */
public interface IGameListView {
    void onGameClick(GameListBean.GameInfo gameInfo, int position);
}
