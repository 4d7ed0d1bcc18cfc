package vs.sdk.core.runtime;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * The runtime's game screen's presenter: the H5 game screen's presenter (ad positions, played
 * game record, ad exposure, orders), which the runtime screen hands its ad parameters as a Map.
 */
public class GamePresenter extends com.cocos.vs.h5.module.singlegame.GamePresenter {

    public GamePresenter(Context context, GameView view) {
        super(context, view);
    }

    public void adPositionList(String cocosUnitId, int adType, int gameId, Map<String, Object> params) {
        adPositionList(cocosUnitId, adType, gameId, new HashMap<>(params));
    }

    public void checkCocosAdUnit(int gameId, int adType, String cocosUnitId, Map<String, Object> params) {
        checkCocosAdUnit(gameId, adType, cocosUnitId, new HashMap<>(params));
    }
}
