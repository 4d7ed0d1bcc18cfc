package com.oplus.gams.push.service;

import static org.junit.Assert.assertEquals;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pushstats.PushStatsHelper;
import v5.PushOptions;

/** Swiping a push notification away reports its deletion with the message's own stat data. */
@RunWith(RobolectricTestRunner.class)
public class NotificationServiceTest {

    @Test
    public void dismissedPushIsReportedWithItsStat() {
        Application app = RuntimeEnvironment.getApplication();
        AppUtil.setApplicationContext(app);
        List<String> events = new ArrayList<>();
        PushStatsHelper.setStatisticReporter((category, name, params) -> {
            events.add(name + params);
            return kotlin.Unit.INSTANCE;
        });
        PushOptions options = new PushOptions();
        options.setContent("{\"id\":9,\"globalId\":\"g9\",\"title\":\"Cup\",\"pushStat\":\"s9\"}");
        Robolectric.setupService(OPushService.class).a(app, options);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(manager).getNotification(9);
        Intent dismissed = shadowOf(shown.deleteIntent).getSavedIntent();
        assertEquals(NotificationService.class.getName(), dismissed.getComponent().getClassName());
        Robolectric.buildService(NotificationService.class, dismissed).create().startCommand(0, 1);

        assertEquals(Arrays.asList("10_1018_005{}", "push_delete{stat=s9}"), events);
    }
}
