/*
 * Forwards install broadcasts to one lazily created InstallController shared by all receiver
 * instances. It also offers static install, cancel and status calls on that same controller. The
 * Context arguments of install and cancelInstall are not passed on.
 */
package com.nearme.download.InstallManager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import annotation.NonNull;

public class InstallEventReceiver extends BroadcastReceiver {
    private static final Object LOCK = new Object();
    private static InstallController controller;

    @NonNull
    private static InstallController getController() {
        // The lock makes sure only one controller is created when several threads ask for it at
        // once. The field is read again after the lock is released.
        synchronized (LOCK) {
            if (controller == null) {
                controller = new InstallController();
            }
        }
        return controller;
    }

    static int getInstallStatus() throws InstallController.InstallException{
        return getController().getInstallStatus();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcast handling and the static calls share the controller, so events reach the
        // installs started through install.
        getController().onEventReceived(context, intent);
    }

    static int install(@NonNull Context context, int installId, @NonNull InstallController.InstallCallback callback) throws InstallController.InstallException{
        return getController().install(installId, callback);
    }

    static void cancelInstall(@NonNull Context context, int installId) {
        getController().cancelInstall(installId);
    }
}
