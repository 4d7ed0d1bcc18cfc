package vsbase.support.lib.manager.gameloading.contract;

import android.content.Context;

import vsbase.lib.common.framework.mvp.ActivityPresenter;

/**
 * The presenter of the instant games' loading screen; the download runs in CPDownloadService,
 * whose broadcasts the screen takes itself, so it holds only the screen.
 */
public class GameLoadingPresenter extends ActivityPresenter<GameLoadingView> {

    public GameLoadingPresenter(Context context, GameLoadingView iView) {
        super(context, iView);
    }
}
