package com.nearme.download.InstallManager;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInstaller;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InstallEventReceiverTest {

    private static Intent status(int sessionId, int status) {
        return new Intent(RuntimeEnvironment.getApplication(), InstallEventReceiver.class)
                .putExtra(PackageInstaller.EXTRA_SESSION_ID, sessionId)
                .putExtra(PackageInstaller.EXTRA_STATUS, status);
    }

    @Test
    public void installerBroadcastReachesTheInstallsCallback() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        final List<Integer> results = new ArrayList<>();
        InstallEventReceiver.install(context, 7, (id, status, message) -> results.add(status));

        context.sendBroadcast(status(7, PackageInstaller.STATUS_PENDING_USER_ACTION));
        context.sendBroadcast(status(7, PackageInstaller.STATUS_SUCCESS));
        context.sendBroadcast(status(7, PackageInstaller.STATUS_FAILURE));
        ShadowLooper.idleMainLooper();

        // the callback stays for a pending confirmation and goes once the install has ended
        assertEquals(2, results.size());
        assertEquals(PackageInstaller.STATUS_SUCCESS, (int) results.get(1));
        assertEquals(PackageInstaller.STATUS_FAILURE, InstallEventReceiver.getInstallStatus());
    }
}
