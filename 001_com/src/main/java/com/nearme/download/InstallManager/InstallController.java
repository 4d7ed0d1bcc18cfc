package com.nearme.download.InstallManager;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInstaller;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the callback of each pending install by its id (the installer session id) and tells it
 * the status the installer broadcasts for that session.
 */
class InstallController {

    interface InstallCallback {
        void onInstallResult(int installId, int status, String message);
    }

    static class InstallException extends Exception {
        InstallException(String message) {
            super(message);
        }
    }

    private final Map<Integer, InstallCallback> callbacks = new ConcurrentHashMap<>();
    private volatile Integer lastStatus;

    int install(int installId, InstallCallback callback) throws InstallException {
        if (callback == null) {
            throw new InstallException("no callback for install " + installId);
        }
        callbacks.put(installId, callback);
        return installId;
    }

    void cancelInstall(int installId) {
        callbacks.remove(installId);
    }

    /** The status of the last install the installer reported. */
    int getInstallStatus() throws InstallException {
        Integer status = lastStatus;
        if (status == null) {
            throw new InstallException("no install has ended yet");
        }
        return status;
    }

    void onEventReceived(Context context, Intent intent) {
        if (intent == null || !intent.hasExtra(PackageInstaller.EXTRA_SESSION_ID)) {
            return;
        }
        int installId = intent.getIntExtra(PackageInstaller.EXTRA_SESSION_ID, -1);
        int status = intent.getIntExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE);
        lastStatus = status;
        InstallCallback callback = status == PackageInstaller.STATUS_PENDING_USER_ACTION
                ? callbacks.get(installId) : callbacks.remove(installId);
        if (callback != null) {
            callback.onInstallResult(installId, status, intent.getStringExtra(PackageInstaller.EXTRA_STATUS_MESSAGE));
        }
    }
}
