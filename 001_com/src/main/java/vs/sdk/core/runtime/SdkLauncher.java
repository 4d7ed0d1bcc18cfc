package vs.sdk.core.runtime;

import android.os.SystemClock;
import android.util.Log;

import vs.sdk.core.loading.LoadingContract;

/**
 * Steps the game screen's load chain (core check and install, game check, download, install,
 * run) through its listener; in launch test mode each step is logged with the time since the
 * launcher was made.
 */
public class SdkLauncher {
    private static final String TAG = "SdkLauncher";
    private final LoadingContract.LoadingListener listener;
    private final long startTime = SystemClock.elapsedRealtime();
    private boolean launchTest;

    public SdkLauncher(LoadingContract.LoadingListener listener, boolean launchTest) {
        this.listener = listener;
        this.launchTest = launchTest;
    }

    public void setLaunchTest(boolean launchTest) {
        this.launchTest = launchTest;
    }

    private void step(String name) {
        if (launchTest) {
            Log.i(TAG, name + " at " + (SystemClock.elapsedRealtime() - startTime) + " ms");
        }
    }

    public void handleCheckCoreVersion() {
        step("checkCoreVersion");
        listener.handleCheckCoreVersion();
    }

    public void handleCoreDownLoad() {
        step("coreDownload");
        listener.handleCoreDownLoad();
    }

    public void handleInstallCore() {
        step("installCore");
        listener.handleInstallCore();
    }

    public void handleCheckGameVersion() {
        step("checkGameVersion");
        listener.handleCheckGameVersion();
    }

    public void handleGameDownLoad() {
        step("gameDownload");
        listener.handleGameDownLoad();
    }

    public void handleInstallGame() {
        step("installGame");
        listener.handleInstallGame();
    }

    public void handleInstallSubpackage(String subpackageRoot) {
        step("installSubpackage " + subpackageRoot);
        listener.handleInstallSubpackage(subpackageRoot);
    }

    public void handleRunGame() {
        step("runGame");
        listener.handleRunGame();
    }
}
