package vs.sdk.core.loading;

import android.app.Activity;
import android.content.Context;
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

    /**
     * The steps of a game's load chain that the game screen carries out (SdkLauncher calls them).
     */
    public interface LoadingListener {
        void handleCheckCoreVersion();

        void handleCheckGameVersion();

        void handleGameDownLoad();

        void handleCoreDownLoad();

        void handleInstallCore();

        void handleInstallGame();

        void handleInstallSubpackage(String subpackageRoot);

        void handleRunGame();
    }

    private Context context;

    public LoadingContract(Context context) {
        this.context = context;
    }

    /**
     * The loading view of the game screen (an Activity): the game's icon and name with the tips
     * and progress.
     */
    public LoadingView createLoadingView(boolean launchTest, String iconUrl, String name) {
        return new com.cocos.vs.runtime.LoadingView((Activity) context, iconUrl, name);
    }
}
