package vs.sdk.core.runtime;

import com.cocos.vs.h5.module.singlegame.IGameView;

/**
 * The runtime's game screen as its presenter sees it: the same view as the H5 game screen's.
 */
public interface GameView extends IGameView {
}
