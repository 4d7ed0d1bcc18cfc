package com.heytap.video.proxycache;

import android.os.Handler;
import android.os.Looper;

import com.heytap.video.proxycache.proxy.PreloadRequest;
import com.heytap.video.proxycache.state.PreloadTask;

/**
 * Posts preload work and results to the ServerMaster on the main looper.
 */
public final class PreloadHandler {
    public static Handler handler = new Handler(Looper.getMainLooper());

    private PreloadHandler() {
    }

    public static void init(ServerMaster master) {
        handler = new Handler(Looper.getMainLooper(), master);
    }

    /**
     * Hands a task over for dispatch; false when it could not be posted.
     */
    public static boolean notifyState(PreloadTask task) {
        return handler.sendMessage(handler.obtainMessage(ServerMaster.MSG_DISPATCH_ACTION, task));
    }

    public static void enqueue(String url, long length, String type, String tag) {
        handler.obtainMessage(ServerMaster.MSG_PRELOAD_FINISH, new PreloadRequest(url, length, type, tag)).sendToTarget();
    }

    public static void clearQueue() {
        handler.obtainMessage(ServerMaster.MSG_CLEAR_CACHE).sendToTarget();
    }
}
