package com.heytap.jsbridge;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Runs tasks on the main thread: at once when already there, otherwise posted to its looper.
 */
class MainThreadExecutor implements Executor {
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void execute(Runnable command) {
        if (BridgeUtils.isOnMainThread()) {
            command.run();
        } else {
            handler.post(command);
        }
    }
}
