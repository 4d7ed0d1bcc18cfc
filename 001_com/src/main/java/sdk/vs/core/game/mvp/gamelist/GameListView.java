package sdk.vs.core.game.mvp.gamelist;

import platform.vs.sdk.game.view.list.IGameListView;
import vsbase.lib.common.framework.mvp.IBaseView;

/**
 * The view side of the instant games' game list screen: its rows' taps and its loading overlay.
 */
public interface GameListView extends IBaseView, IGameListView {
    void showLoading(boolean isVisible);
}
