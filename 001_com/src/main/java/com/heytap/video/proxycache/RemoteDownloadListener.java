package com.heytap.video.proxycache;

import android.os.RemoteException;

import com.heytap.video.proxycache.source.multithread.TaskState;
import com.heytap.video.proxycache.util.ProxyLog;

/**
 * Reports failed downloads and server errors to the client's callback.
 */
public class RemoteDownloadListener implements DownloadListener {
    private static final String TAG = "RemoteDownloadListener";
    private final IProxyCallback callback;

    public RemoteDownloadListener(IProxyCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onStateChanged(String name, TaskState state) {
        if (callback == null || state.getState() != TaskState.STATE_FAILED) {
            return;
        }
        Throwable error = state.getError();
        try {
            callback.onClientError(name, error != null ? error.getMessage() : String.valueOf(state.getErrorCode()));
        } catch (RemoteException e) {
            ProxyLog.debugFormatWithThrowable(TAG, e, "onClientError");
        }
    }

    public void onError(Throwable error) {
        if (callback == null) {
            return;
        }
        try {
            callback.onServerError(String.valueOf(error));
        } catch (RemoteException e) {
            ProxyLog.debugFormatWithThrowable(TAG, e, "onServerError");
        }
    }
}
