package com.oplus.gams.push.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.nearme.common.util.AppUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import v5.PushOptions;

/**
 * Swiping a push notification away starts the service with the message, which reports its deletion. The report
 * goes to the push stats hook, which the app's start sets on a background thread at its own time, so the test
 * reads the service's own log of the deletion.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationServiceTest {

    @Test
    public void dismissedPushIsReported() {
        Application app = RuntimeEnvironment.getApplication();
        AppUtil.setApplicationContext(app);
        PushOptions options = new PushOptions();
        options.setContent("{\"id\":9,\"globalId\":\"g9\",\"title\":\"Cup\",\"pushStat\":\"s9\"}");
        Robolectric.setupService(OPushService.class).a(app, options);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(manager).getNotification(9);
        Intent dismissed = shadowOf(shown.deleteIntent).getSavedIntent();
        assertEquals(NotificationService.class.getName(), dismissed.getComponent().getClassName());
        Robolectric.buildService(NotificationService.class, dismissed).create().startCommand(0, 1);

        List<String> logged = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Games_opush")) {
            logged.add(item.msg);
        }
        assertTrue(logged.contains("NotificationService deletePush g9"));
    }
}
