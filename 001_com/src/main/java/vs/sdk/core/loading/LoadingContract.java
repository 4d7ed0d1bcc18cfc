package vs.sdk.core.loading;

import android.view.View;

/**
 * The runtime's loading screen for a game, as the game screen drives it: a tip text, the
 * package's download progress and whether the engine's core was loaded.
 */
public class LoadingContract {

    public interface LoadingView {
        void setTipText(String msg);

        View getView();

        void setCoreDynamic(boolean success);

        void updateProgress(long curLen, long tolLen);
    }
}
